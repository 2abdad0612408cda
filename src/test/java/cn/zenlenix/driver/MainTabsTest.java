/*
 * Exercises MainActivity against the test server. The to-do tab lists reservations and accepts one
 * with a vehicle. The orders tab groups orders under day headers and opens a screen chosen by
 * status. The me tab shows statistics, history icons and the user info screen. Back pressed twice
 * quits and cancels the update alarm, and the push id is uploaded once. Several tests change
 * server state with direct calls before the activity is built, so its first load already sees
 * those changes.
 */
package cn.zenlenix.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import cn.jpush.android.api.JPushInterface;
import cn.zenlenix.driver.activity.BillDetailActivity;
import cn.zenlenix.driver.activity.MainActivity;
import cn.zenlenix.driver.activity.MyOrderDetailActivity;
import cn.zenlenix.driver.activity.PayResultActivity;
import cn.zenlenix.driver.activity.UserInfoActivity;
import cn.zenlenix.driver.bean.MyOrderBean;
import cn.zenlenix.driver.bean.OrderHistoryBean;
import cn.zenlenix.driver.bean.UserBean;
import cn.zenlenix.driver.fragments.MeFragment;
import cn.zenlenix.driver.fragments.OrderListFragment;
import cn.zenlenix.driver.fragments.ToDoOrdersFragment;
import cn.zenlenix.driver.http.JDHttpClient;
import cn.zenlenix.driver.storage.JDStorage;
import cn.zenlenix.driver.widget.dialog.JDVehicleDialog;
import driverserver.DriverServer;

/** Job 4: the main screen's three tabs, Back twice, the push id upload. */
public class MainTabsTest extends AppTestBase {

    /**
     * Set by login; session() needs it.
     */
    private UserBean user;
    /**
     * Kept so tests can later pause, resume or destroy the activity.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity startMain() throws Exception {
        user = login();
        // setup runs create, start and resume, so the tabs send their first requests here.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private String session() {
        // Driver id 1 is the seeded driver that the default login returns; the token is the one
        // from this login.
        return "driver_id=1&access_token=" + user.getAccess_token();
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Fragments may attach after the activity is set up, so this polls; waitFor fails after 10
        // s.
        waitFor(() -> find(activity, type) != null);
        return find(activity, type);
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        // The first fragment of the type wins; the result is null when none is attached yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The ListView inside a FanrRefreshListView. */
    static ListView list(View root, int id) {
        ViewGroup refresh = (ViewGroup) root.findViewById(id);
        // Only direct children are searched, which matches FanrRefreshListView adding its ListView
        // as a direct child.
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof ListView) {
                return (ListView) refresh.getChildAt(i);
            }
        }
        throw new AssertionError("no list");
    }

    /** The row the list shows at a position, as its adapter draws it. */
    static View row(ListView list, int position) {
        // Passing no recycled view makes the adapter build a new row, so positions off screen work
        // too and no row is reused.
        return list.getAdapter().getView(position, null, list);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> item(ListView list, int position) {
        // The adapters hold maps; the tests read their itemType and order entries.
        return (Map<String, Object>) list.getItemAtPosition(position);
    }

    static String text(View root, int id) {
        // Takes a row or fragment root, where the base class version takes an Activity.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void accept(FragmentActivity activity, View acceptButton, int vehiclePosition) {
        acceptButton.performClick();
        JDVehicleDialog dialog = fragment(activity, JDVehicleDialog.class);
        // The dialog's view is created after the fragment is found, so this waits again.
        waitFor(() -> dialog.getView() != null);
        // A negative position confirms with no vehicle chosen; the position is also passed as the
        // row id.
        if (vehiclePosition >= 0) {
            ListView vehicles = (ListView) dialog.getView().findViewById(R.id.listview);
            vehicles.performItemClick(null, vehiclePosition, vehiclePosition);
        }
        // the right-hand button (id cancel) is the dialog's confirm
        dialog.getView().findViewById(R.id.cancel).performClick();
    }

    @Test
    public void todoTabListsReservationsAndAcceptsOneWithAVehicle() throws Exception {
        MainActivity main = startMain();
        ListView list = list(fragment(main, ToDoOrdersFragment.class).getView(), R.id.refresh_listview);
        // The three seeded reservations.
        waitFor(() -> list.getCount() == 3);
        // 1001, 1002 (no end address), 1003 by time
        assertEquals("北京市朝阳区建国路88号", text(row(list, 0), R.id.start_place));
        assertEquals("大众 帕萨特", text(row(list, 0), R.id.car_type_tv));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.end_place).getVisibility());
        // Row 1 has no end address, so its end line is hidden.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.end_place).getVisibility());

        // Accepts the first reservation with the second vehicle in the dialog.
        accept(main, row(list, 0).findViewById(R.id.accept_order_btn), 1);
        waitForToast("接单成功");
        // The accepted reservation leaves the list, and the former second row moves up.
        waitFor(() -> list.getCount() == 2);
        assertEquals("北京市东城区东直门外大街48号", text(row(list, 0), R.id.start_place));
        // The driver's orders come newest first, so index 0 is the accepted one, with status 1 and
        // the plate of the vehicle picked at position 1.
        JSONObject newest = call("order/get-driver-orders?" + session()).getJSONObject("result")
                .getJSONArray("list").getJSONObject(0);
        assertEquals("1", newest.getString("status"));
        assertEquals("北京市朝阳区建国路88号", newest.getString("start_address"));
        assertEquals("京A10002", newest.getString("vehicle_number"));
    }

    @Test
    public void confirmingWithNoVehicleShowsTheTip() throws Exception {
        // A driver with no vehicle of his own: the seed without driver 1's vehicles and orders.
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8));
        // Clears the vehicles of the seed's first driver, the one this test logs in as.
        seed.getJSONArray("drivers").getJSONObject(0).put("vehicles", new JSONArray());
        seed.getJSONArray("orders").removeIf(o -> "1".equals(((JSONObject) o).getString("driver_id")));
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toJSONString().getBytes(StandardCharsets.UTF_8));
        // The shared server is kept so it can be put back in finally, and later tests still find
        // it.
        DriverServer shared = server;
        server = DriverServer.start(0, file.toString());
        try {
            // The base setup pointed the app at the shared server; this points it at the new one.
            JDStorage.getInstance().putString("KEY_HOST_URL", server.baseUrl());
            JDHttpClient.hostUrl = server.baseUrl();
            // startMain logs in against the new server.
            MainActivity main = startMain();
            ListView list = list(fragment(main, ToDoOrdersFragment.class).getView(), R.id.refresh_listview);
            waitFor(() -> list.getCount() == 3);
            accept(main, row(list, 0).findViewById(R.id.accept_order_btn), -1);
            waitForToast("请选择接单车辆");
            // The refused confirm leaves all three reservations pending.
            assertEquals(3, call("reservation/get-driver-reservations?" + session()).getJSONObject("result")
                    .getJSONArray("list").size());
        } finally {
            // Stops the temporary server, restores the shared one and deletes the seed file, even
            // when an assertion fails.
            server.stop();
            server = shared;
            Files.delete(file);
        }
    }

    @Test
    public void ordersTabGroupsByDayAndOpensTheScreenForTheStatus() throws Exception {
        user = login();
        // 1001 taken and served to its end (status 5), 1003 taken (status 1); 801, 802 paid (6)
        call("reservation/driver-accept?reservation_id=1001&vehicle_id=101&" + session());
        // The steps run in this order, each with the same query; after service-end the order has
        // status 5.
        for (String step : new String[] {"depart", "ready", "service-start", "service-end"}) {
            call("order/" + step + "?order_id=2001&start_mileage=100&" + session());
        }
        call("reservation/driver-accept?reservation_id=1003&vehicle_id=102&" + session());
        // Built after the server changes, so the orders tab's first load already sees them.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tab_orders).performClick();
        ListView list = list(fragment(main, OrderListFragment.class).getView(), R.id.pulltorefresh_order_list);
        // Four orders plus at least one day header give more than four rows.
        waitFor(() -> list.getCount() > 4);

        // Maps each status to the screen that a click on the order must open.
        Map<String, Class<?>> screens = Map.of("1", MyOrderDetailActivity.class, "5", BillDetailActivity.class,
                "6", PayResultActivity.class);
        // Day text in the same pattern and locale as JDUtils.formatDate(long).
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        List<String> headers = new ArrayList<>();
        Set<String> statuses = new HashSet<>();
        for (int i = 0; i < list.getCount(); i++) {
            View row = row(list, i);
            // itemType 1 marks a header row; its date becomes the current day for the orders below
            // it.
            if (Integer.valueOf(1).equals(item(list, i).get("itemType"))) {
                headers.add(text(row, R.id.order_date));
                continue;
            }
            MyOrderBean order = (MyOrderBean) item(list, i).get("order");
            // Order time is in seconds; each order must fall on the day of the header above it.
            assertEquals(day.format(new Date(order.getTime() * 1000)), headers.get(headers.size() - 1));
            list.performItemClick(row, i, i);
            // getNextStartedActivity consumes the intent, so each click's intent is read once.
            Intent started = shadowOf(app()).getNextStartedActivity();
            assertEquals(screens.get(order.getStatus()).getName(), started.getComponent().getClassName());
            // The clicked order reaches the screen as a serialized extra.
            assertEquals(order.getId(), ((MyOrderBean) started.getSerializableExtra("KEY_ORDER_BEAN")).getId());
            statuses.add(order.getStatus());
        }
        // All three statuses were seen, so each screen was opened at least once.
        assertEquals(screens.keySet(), statuses);
        // No day appears twice, so the orders of one day share a single header.
        assertEquals(new HashSet<>(headers).size(), headers.size());
    }

    @Test
    public void meTabShowsStatisticsAndHistoryAndOpensUserInfo() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.tab_me).performClick();
        View root = fragment(main, MeFragment.class).getView();
        // Waiting for the name means the profile answer has been shown.
        waitFor(() -> "张伟".equals(text(root, R.id.name_text_view)));
        // orders 801 and 802, rated 5 and 4
        assertEquals("累计 2 单", text(root, R.id.total_order_count_view));
        // The average of ratings 5 and 4.
        assertEquals("评分 4.5", text(root, R.id.goodrate_text_view));

        ListView history = list(root, R.id.routes_list_view);
        waitFor(() -> history.getCount() > 0);
        // Each history status from 1 to 5 maps to the icon its row must show.
        Map<Integer, Integer> icons = Map.of(1, R.mipmap.order_status_finish, 2, R.mipmap.order_status_refuse,
                3, R.mipmap.order_status_expired, 4, R.mipmap.order_status_canceled, 5, R.mipmap.order_status_grab);
        Set<Integer> statuses = new HashSet<>();
        for (int i = 0; i < history.getCount(); i++) {
            // itemType 0 rows hold orders; other rows are skipped.
            if (Integer.valueOf(0).equals(item(history, i).get("itemType"))) {
                int status = ((OrderHistoryBean) item(history, i).get("order")).getStatus();
                ImageView icon = (ImageView) row(history, i).findViewById(R.id.order_status_view);
                // The shadow tells which resource the drawable was created from.
                assertEquals(icons.get(status).intValue(), shadowOf(icon.getDrawable()).getCreatedFromResId());
                statuses.add(status);
            }
        }
        // Every status must appear at least once.
        assertEquals(icons.keySet(), statuses);

        root.findViewById(R.id.stats_container).performClick();
        UserInfoActivity info = started(UserInfoActivity.class);
        // Each panel child may hold a plate number; children without tvCarNumber are skipped.
        ViewGroup panel = (ViewGroup) info.findViewById(R.id.panelContentView);
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < panel.getChildCount(); i++) {
            View number = panel.getChildAt(i).findViewById(R.id.tvCarNumber);
            if (number != null) {
                numbers.add(((TextView) number).getText().toString());
            }
        }
        // Both vehicles, in panel order.
        assertEquals(Arrays.asList("京A10001", "京A10002"), numbers);
    }

    @Test
    public void updateCheckRepeatsEveryThreeHoursAndBackTwiceQuits() throws Exception {
        MainActivity main = startMain();
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        // 3 h is 10,800,000 ms.
        assertEquals(3 * 60 * 60 * 1000L, updateAlarm(alarms).getIntervalMs());

        // Only a key-down event is sent, and the same event is dispatched twice.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", toastText());
        // The first Back only warns.
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
        controller.destroy();
        // Destroying the activity cancels the update alarm.
        assertNull(updateAlarm(alarms));
    }

    private static ShadowAlarmManager.ScheduledAlarm updateAlarm(AlarmManager alarms) {
        // The update alarm is recognised by the action of the intent inside its PendingIntent;
        // null is returned when no such alarm is scheduled.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if ("ACTION_CHECK_UPDATE".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        return null;
    }


    @Test
    public void pushIdIsUploadedOnceOnResume() throws Exception {
        String pushId = JPushInterface.getRegistrationID(app());
        // The upload below can only be observed if the registration id is not empty.
        assertFalse(pushId.isEmpty());
        startMain();
        // Waits until the app has stored the id locally; by then the server holds it for driver 1.
        waitFor(() -> pushId.equals(JDStorage.getInstance().getString("KEY_PUSH_TOKEN", null)));
        assertEquals(pushId, server.pushToken("1"));

        // a later resume sends nothing: the server keeps what it was given since
        call("push/add-token?device_token=other&" + session());
        controller.pause().resume();
        // Gives any request sent on resume time to reach the server before the check.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Still "other", so resume sent nothing.
        assertEquals("other", server.pushToken("1"));
    }

    /** Idles the main looper for a while, so answers on their way arrive. */
    private static void idleFor(long millis) {
        // Polls a clock condition, so the main looper keeps idling until the time is up; millis
        // must stay under 10 s, or waitFor fails.
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    @Test
    public void meTabLeftBeforeItsAnswersArrive() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.tab_me).performClick();
        // Attaches MeFragment now, so its requests are sent before the activity is torn down.
        main.getSupportFragmentManager().executePendingTransactions();
        // Torn down at once; the test passes if the answers that arrive later raise nothing on the
        // main looper.
        controller.pause().stop().destroy();
        // the profile and the history answer a screen that is gone
        idleFor(1000);
    }

    @Test
    public void meTabProfileAnsweredWithoutAResultStaysBlank() throws Exception {
        MainActivity main = startMain();
        // A local server on a free loopback port that answers every path with code 0 and no
        // result.
        HttpServer blank = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicInteger answered = new AtomicInteger();
        blank.createContext("/", exchange -> {
            byte[] body = "{\"code\":0,\"message\":\"\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // Counted after the reply is closed, so the counter shows only answers already sent.
            answered.incrementAndGet();
        });
        blank.start();
        try {
            // Only requests made from here on reach the blank server; login has already happened.
            JDHttpClient.hostUrl = "http://127.0.0.1:" + blank.getAddress().getPort() + "/";
            main.findViewById(R.id.tab_me).performClick();
            View root = fragment(main, MeFragment.class).getView();
            // Both the profile and the history requests have been answered.
            waitFor(() -> answered.get() >= 2);
            // Extra time for the answers to be handled on the main looper.
            idleFor(500);
            // A success answer with no result leaves the name empty.
            assertEquals("", text(root, R.id.name_text_view));
        } finally {
            // Stops with no delay, even when an assertion fails.
            blank.stop(0);
        }
    }
}
