/*
 * Drives SettingActivity under Robolectric with a logged-in driver. It clicks the alert items and
 * checks both the stored KEY_ALERT_SOUND value and which item shows the checked box. It then
 * confirms logout and expects the server to answer the old token differently and the login screen
 * to open. A second test checks that each driver keeps his own alert choice. The login, app, call,
 * waitFor and started helpers come from AppTestBase.
 */
package cn.zenlenix.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.zenlenix.driver.activity.LoginActivity;
import cn.zenlenix.driver.activity.SettingActivity;
import cn.zenlenix.driver.bean.UserBean;
import cn.zenlenix.driver.storage.JDCustomStorage;

public class SettingsTest extends AppTestBase {

    /**
     * Idling the main looper runs whatever the click posted, so the asserts that follow see its
     * effects.
     */
    private static void click(SettingActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the item's right image is the checked box. */
    private static boolean checked(SettingActivity activity, int itemId) {
        // This compares pixels with the decoded checkbox_checked resource, because ImageView has
        // no public way to read which resource it shows. The cast expects the item's image to be a
        // BitmapDrawable.
        ImageView image = (ImageView) activity.findViewById(itemId).findViewById(R.id.rightAccessImage);
        return ((BitmapDrawable) image.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.checkbox_checked));
    }

    @Test
    public void switchesAlertAndLogsOutAfterConfirm() throws Exception {
        UserBean user = login();
        // Clearing the storage removes any alert choice left by an earlier test, so the screen
        // shows the default, which is sound.
        JDCustomStorage.getInstance().clearAll();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // never chosen: sound
        assertTrue(checked(setting, R.id.itemSound));
        assertFalse(checked(setting, R.id.itemVibrate));

        click(setting, R.id.itemVibrate);
        // The fallback is true, so this passes only if choosing vibrate actually wrote false.
        assertFalse(JDCustomStorage.getInstance().getBoolean("KEY_ALERT_SOUND", true));
        assertFalse(checked(setting, R.id.itemSound));
        assertTrue(checked(setting, R.id.itemVibrate));

        click(setting, R.id.itemSound);
        // Here the fallback is false, so the true must have been written by the click.
        assertTrue(JDCustomStorage.getInstance().getBoolean("KEY_ALERT_SOUND", false));
        assertTrue(checked(setting, R.id.itemSound));
        assertFalse(checked(setting, R.id.itemVibrate));

        click(setting, R.id.btn_logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(setting.getString(R.string.logout), ((TextView) dialog.findViewById(R.id.message_alert)).getText().toString());
        // the right button (id cancel) is the confirm one
        TextView confirm = (TextView) dialog.findViewById(R.id.cancel);
        assertEquals(setting.getString(R.string.confirm), confirm.getText().toString());
        // The driver is still logged in before the confirm, which shows that btn_logout alone only
        // opens the dialog.
        assertTrue(app().userManager.isLoggedIn());
        confirm.performClick();
        waitFor(() -> !app().userManager.isLoggedIn());
        // The server is checked too: a driver-info call with the old access token must now answer
        // code 1004.
        assertEquals(1004, call("driver-info/driver-info?driver_id=1&access_token=" + user.getAccess_token()).getIntValue("code"));
        assertTrue(setting.isFinishing());
        // Finishing settings and starting LoginActivity are both expected from the one confirm.
        started(LoginActivity.class);
    }

    @Test
    public void eachDriverKeepsHisOwnAlertChoice() throws Exception {
        login();
        // The default driver picks vibrate.
        click(Robolectric.buildActivity(SettingActivity.class).setup().get(), R.id.itemVibrate);
        // the seed's second driver logs in on the same phone
        login("13800000002");
        // The second driver never chose, so he sees sound even though the first driver chose
        // vibrate on this phone.
        assertTrue(checked(Robolectric.buildActivity(SettingActivity.class).setup().get(), R.id.itemSound));
        login();
        // Back as the first driver, vibrate is still checked, so the other driver's session did
        // not overwrite or clear his choice.
        assertTrue(checked(Robolectric.buildActivity(SettingActivity.class).setup().get(), R.id.itemVibrate));
    }
}
