/*
 * Drives the More screen under Robolectric and checks where each entry leads: the version label, a
 * dial intent, the no-update toast, the feedback screen and the settings screen. A second test
 * checks that the feedback screen still holds its fragment after a recreate and a new intent. Each
 * click goes through a helper that idles the main looper, so work posted by the click has run
 * before the assertions.
 */
package cn.zenlenix.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.umeng.fb.fragment.FeedbackFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.zenlenix.driver.activity.FeedbackActivity;
import cn.zenlenix.driver.activity.MoreActivity;
import cn.zenlenix.driver.activity.SettingActivity;

public class MoreTest extends AppTestBase {

    private static void click(MoreActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void moreScreenEntries() throws Exception {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // The expected label is rebuilt from the installed package's versionName through the same
        // format string, so the test holds whatever the version value is.
        String versionName = app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName;
        assertEquals(more.getString(R.string.format_version, versionName), text(more, R.id.tv_version));

        click(more, R.id.item_service);
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        click(more, R.id.item_check_update);
        assertEquals(more.getString(R.string.message_no_update), toastText());

        click(more, R.id.item_my_feedback);
        FeedbackActivity feedback = started(FeedbackActivity.class);
        assertTrue(feedback.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FeedbackFragment);

        click(more, R.id.item_setting);
        started(SettingActivity.class);
    }

    @Test
    public void feedbackRecreatedThenOpenedAgainRefreshes() {
        ActivityController<FeedbackActivity> feedback = Robolectric.buildActivity(FeedbackActivity.class).setup();
        // The recreate comes first and then a new intent to the same controller; the fragment
        // check afterwards shows the container is filled again after both.
        feedback.recreate();
        feedback.newIntent(new Intent(app(), FeedbackActivity.class));
        assertTrue(feedback.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof FeedbackFragment);
    }
}
