/*
 * Feeds JPush intents straight into JPushReceiver.onReceive and follows what they cause. A new
 * reservation opens the new order screen, which brings its ringtone, vibration, lock screen and
 * countdown; a payment push becomes a local broadcast; and opened notifications start the matching
 * detail screen. Each test logs in to set user, which session() needs for server reads, and
 * newReservationPush books a reservation as the customer before pushing it. The @Before method
 * registers a playable default ringtone and records the shadow of each created media player in
 * ring. Tests use ring to follow the alert sound's state or to see that no player was made.
 */
package cn.zenlenix.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import cn.jpush.android.api.JPushInterface;
import cn.zenlenix.driver.activity.MyOrderDetailActivity;
import cn.zenlenix.driver.activity.NewOrderActivity;
import cn.zenlenix.driver.activity.ReservationDetailActivity;
import cn.zenlenix.driver.bean.MyOrderBean;
import cn.zenlenix.driver.bean.OrderBean;
import cn.zenlenix.driver.bean.UserBean;
import cn.zenlenix.driver.receiver.JPushReceiver;
import cn.zenlenix.driver.storage.JDCustomStorage;
import cn.zenlenix.driver.widget.dialog.FanrAlertDialog;

/** Jobs 7 and 8: pushes through JPushReceiver, and the new order screen they open. */
public class PushTest extends AppTestBase {

    /**
     * The start address booked by newReservationPush, expected both on the new order screen and on
     * the accepted order.
     */
    private static final String ADDRESS = "北京市朝阳区光华路1号";

    private UserBean user;

    /**
     * Shadow of the latest media player created. It stays null when no player is made, and the
     * silent-alert test relies on that.
     */
    private ShadowMediaPlayer ring;

    /**
     * Sets the ring stream volume: at 5 the ringtone plays, and at 0 it is prepared but never
     * started.
     */
    private void ringVolume(int volume) {
        ((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, volume, 0);
    }

    /** The alert plays the default ringtone when the ring volume is up: give Robolectric's media player something to play. */
    @Before
    public void ringtone() {
        // The volume is up by default, so the alert plays unless a test lowers it.
        ringVolume(5);
        // MediaInfo here has a 3000 ms duration and no preparation delay, so the player can reach
        // STARTED without extra waiting.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), RingtoneManager.getDefaultUri(1)),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The listener overwrites ring with each new player's shadow.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> ring = shadow);
    }

    private String session() {
        // Needs user to be set by login() first; called before that, it throws.
        return "driver_id=1&access_token=" + user.getAccess_token();
    }

    private void push(String action, String extra) {
        Intent intent = new Intent(action);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        // The receiver is called directly with the application context, so no broadcast routing is
        // involved.
        new JPushReceiver().onReceive(app(), intent);
    }

    /** Books a reservation as the customer and pushes it the way the server announces it. */
    private NewOrderActivity newReservationPush() throws Exception {
        // The address is URL-encoded as UTF-8 because it is non-ASCII text in a query string. The
        // booking's result id then names the reservation in the push.
        String id = call("customer/book?vehicle_line_id=11&start_address=" + URLEncoder.encode(ADDRESS, StandardCharsets.UTF_8))
                .getJSONObject("result").getString("id");
        // A received notification with order status 1 and type 1 is the shape that opens the new
        // order screen, as the wait below shows.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"order_id\":\"" + id + "\",\"order_status\":\"1\",\"order_type\":\"1\"}");
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        NewOrderActivity order = started(NewOrderActivity.class);
        assertEquals(id, ((OrderBean) order.getIntent().getSerializableExtra("KEY_ORDER_BEAN")).getId());
        assertEquals(ADDRESS, text(order, R.id.tv_start_place));
        return order;
    }

    /**
     * Searches the view tree depth-first for the first TextView whose text equals the given
     * string. It returns null when nothing matches, so a missing label fails with a
     * NullPointerException at the caller.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void newReservationPushOpensNewOrderThatAccepts() throws Exception {
        user = login();
        NewOrderActivity order = newReservationPush();
        // The alert ringtone starts once the screen is up. Accepting the order must then release
        // the player, which shows as END.
        waitFor(() -> ring != null && ring.getState() == ShadowMediaPlayer.State.STARTED);
        MainTabsTest.accept(order, order.findViewById(R.id.btn_accept_order), 1);
        waitFor(() -> ring.getState() == ShadowMediaPlayer.State.END);
        waitFor(order::isFinishing);
        assertEquals("接单成功", toastText());
        JSONObject newest = call("order/get-driver-orders?" + session()).getJSONObject("result")
                .getJSONArray("list").getJSONObject(0);
        assertEquals("1", newest.getString("status"));
        assertEquals(ADDRESS, newest.getString("start_address"));
        assertEquals("京A10002", newest.getString("vehicle_number"));
    }

    @Test
    public void newOrderDeclinesThroughTheConfirmDialog() throws Exception {
        user = login();
        // With the stored sound switch off, the alert vibrates and no media player is created,
        // which the null check on ring confirms.
        JDCustomStorage.getInstance().putBoolean("KEY_ALERT_SOUND", false);
        NewOrderActivity order = newReservationPush();
        // The screen's private keyguardLock is read by reflection; it is disabled while the alert
        // is showing.
        ShadowKeyguardManager.ShadowKeyguardLock keyguard = Shadow.extract(ReflectionHelpers.getField(order, "keyguardLock"));
        assertFalse(keyguard.isEnabled());
        Vibrator vibrator = (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
        waitFor(() -> shadowOf(vibrator).isVibrating());
        assertNull(ring);
        String id = ((OrderBean) order.getIntent().getSerializableExtra("KEY_ORDER_BEAN")).getId();
        withText(order.getWindow().getDecorView(), "拒绝").performClick();
        FanrAlertDialog dialog = MainTabsTest.fragment(order, FanrAlertDialog.class);
        // Opening the decline dialog stops the vibration, so the test waits for both the dialog
        // view and a quiet vibrator.
        waitFor(() -> dialog.getView() != null && !shadowOf(vibrator).isVibrating());
        // the right-hand button (id cancel) declines
        dialog.getView().findViewById(R.id.cancel).performClick();
        waitFor(order::isFinishing);
        // the lock screen is back once the alert is over
        assertTrue(keyguard.isEnabled());
        // The server records the decline as status 5 with a failure message on the reservation.
        JSONObject detail = call("reservation/reservation-detail?reservation_id=" + id + "&" + session())
                .getJSONObject("result");
        assertEquals("5", detail.getString("status"));
        assertEquals("您已拒绝该预约", detail.getString("failure_message"));
    }

    @Test
    public void newOrderClosesWhenTheCountdownRunsOut() throws Exception {
        user = login();
        // with the ring volume down the ringtone is set but never played
        ringVolume(0);
        NewOrderActivity order = newReservationPush();
        // The player reaches INITIALIZED but never STARTED. The 200 ms sleep and the second check
        // catch a start that arrives late.
        waitFor(() -> ring != null && ring.getState() == ShadowMediaPlayer.State.INITIALIZED);
        Thread.sleep(200);
        assertEquals(ShadowMediaPlayer.State.INITIALIZED, ring.getState());
        // Worked: after 10 seconds of main-looper time the bar reads 33 and the screen is still
        // open; 6 seconds more and it has finished. The countdown therefore ends between 10 and 16
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(order.isFinishing());
        assertEquals(33, ((ProgressBar) order.findViewById(R.id.progressBar)).getProgress());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(order.isFinishing());
    }

    @Test
    public void payFinishedAndOpenedPushes() throws Exception {
        // logged out, pushes are dropped
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"order_id\":\"801\",\"order_type\":\"2\"}");
        assertNull(shadowOf(app()).getNextStartedActivity());

        user = login();
        List<Intent> payFinished = new ArrayList<>();
        // The receiver collects every ACTION_ORDER_PAY_FINISH local broadcast so their count can
        // be checked.
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                payFinished.add(intent);
            }
        }, new IntentFilter("ACTION_ORDER_PAY_FINISH"));
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"order_id\":\"801\",\"order_status\":\"6\",\"order_type\":\"2\"}");
        // Local broadcasts are delivered on the main looper, so it is idled before counting.
        shadowOf(Looper.getMainLooper()).idle();
        // A received status-6 push for order type 2 yields exactly one pay-finished broadcast and
        // starts no screen.
        assertEquals(1, payFinished.size());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Opened notifications route by order_type. Type 1 goes to the reservation detail with
        // KEY_NEW_ORDER_BEAN and type 2 to the order detail with KEY_ORDER_BEAN, each carrying the
        // pushed id.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"order_id\":\"1001\",\"order_status\":\"1\",\"order_type\":\"1\"}");
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(ReservationDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1001", ((OrderBean) opened.getSerializableExtra("KEY_NEW_ORDER_BEAN")).getId());

        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"order_id\":\"801\",\"order_status\":\"6\",\"order_type\":\"2\"}");
        opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(MyOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("801", ((MyOrderBean) opened.getSerializableExtra("KEY_ORDER_BEAN")).getId());
    }
}
