/*
 * Checks the hidden developer screen. Ten logo taps on the login screen open nothing, and the
 * eleventh opens TestActivity. Saving a new host URL there stores it, updates JDHttpClient.hostUrl
 * and closes the screen.
 */
package cn.zenlenix.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.zenlenix.driver.activity.LoginActivity;
import cn.zenlenix.driver.activity.TestActivity;
import cn.zenlenix.driver.http.JDHttpClient;
import cn.zenlenix.driver.storage.JDStorage;

public class DeveloperScreenTest extends AppTestBase {

    @Test
    public void elevenQuickLogoTapsOpenTheScreenThatChangesTheServer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View logo = login.findViewById(R.id.iv_logo);
        for (int i = 0; i < 10; i++) {
            logo.performClick();
        }
        assertNull(shadowOf(app()).getNextStartedActivity());
        logo.performClick();
        TestActivity test = started(TestActivity.class);

        // The field starts with the URL the base setup stored under KEY_HOST_URL.
        EditText url = (EditText) test.findViewById(R.id.etHostUrl);
        assertEquals(server.baseUrl(), url.getText().toString());
        String newUrl = server.baseUrl() + "v2/";
        url.setText(newUrl);
        // the title bar's save view
        TextView save = null;
        // The save action is found by its label among the title bar's children; if none matches,
        // save stays null and the click fails.
        for (int i = 0; i < test.titleBarLayout.getChildCount(); i++) {
            View child = test.titleBarLayout.getChildAt(i);
            if (child instanceof TextView && test.getString(R.string.action_save).equals(((TextView) child).getText().toString())) {
                save = (TextView) child;
            }
        }
        save.performClick();
        // Both the stored value and the live client field must change, so later requests go to the
        // new host.
        assertEquals(newUrl, JDStorage.getInstance().getString("KEY_HOST_URL", null));
        assertEquals(newUrl, JDHttpClient.hostUrl);
        assertTrue(test.isFinishing());
    }
}
