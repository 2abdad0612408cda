/*
 * Drives the login screen end to end against the test server. It covers the input checks made
 * before a code is requested, the resend countdown, a wrong code, and a right code that opens
 * MainActivity. It also checks that a session ended on the server sends MainActivity back to
 * login.
 */
package cn.zenlenix.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.zenlenix.driver.activity.LoginActivity;
import cn.zenlenix.driver.activity.MainActivity;
import cn.zenlenix.driver.bean.UserBean;

public class LoginTest extends AppTestBase {

    /** A click through the real listener; idling lets butterknife's debounce take the next click. */
    private static void click(LoginActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void smsCodeLogsInAndOpensMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = (EditText) login.findViewById(R.id.et_login_phone);
        EditText code = (EditText) login.findViewById(R.id.et_login_validate_code);
        Button send = (Button) login.findViewById(R.id.btn_get_validate_code);

        // refused before any request: the code field is left as it is (a request clears it first)
        code.setText("1");
        // With the phone field empty, the only effect is the empty-number toast.
        click(login, R.id.btn_get_validate_code);
        assertEquals(login.getString(R.string.toast_inputting_no), toastText());
        // Seven digits, too short to be a phone number.
        phone.setText("1380000");
        click(login, R.id.btn_get_validate_code);
        assertEquals(login.getString(R.string.toast_invalid_phone), toastText());
        assertEquals("1", code.getText().toString());
        assertNull(server.lastCaptcha(PHONE));

        phone.setText(PHONE);
        click(login, R.id.btn_get_validate_code);
        // Waits until the server's answer has come back to the main looper.
        waitForToast(login.getString(R.string.toast_sent_code_already));
        assertEquals("", code.getText().toString());
        assertFalse(send.isEnabled());
        // The label counts down by one each second: 50 is left after 10 s, so the count started at
        // 60.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(login.getString(R.string.resend_validate_code_btn_text_with_value, 50), send.getText().toString());
        assertFalse(send.isEnabled());
        // 61 s in all, past the end of the countdown, so the button is reset and enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertEquals(login.getString(R.string.resend_validate_code_btn_text), send.getText().toString());
        assertTrue(send.isEnabled());

        String captcha = server.lastCaptcha(PHONE);
        // Picks a six-digit code that is sure to differ from the real one.
        code.setText(captcha.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_login);
        // The server's error message is shown as the toast.
        waitForToast("验证码错误或已失效");
        assertFalse(app().userManager.isLoggedIn());

        code.setText(captcha);
        click(login, R.id.btn_login);
        waitFor(() -> app().userManager.isLoggedIn());
        // User id "1" comes from the seed the server started with.
        assertEquals("1", app().userManager.getCurrentUser().getUser_id());
        assertTrue(login.isFinishing());
        MainActivity main = started(MainActivity.class);
        assertFalse(main.isFinishing());
    }

    @Test
    public void expiredSessionGoesBackToLogin() throws Exception {
        // Logs in through the server directly, so the app holds a valid user and token.
        UserBean user = login();
        // the session ends on the server; the app still holds the user
        call("driverpassport/logout?driver_id=1&access_token=" + user.getAccess_token());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the to-do list's request is answered with 1004
        waitFor(() -> !app().userManager.isLoggedIn());
        assertTrue(main.isFinishing());
        // started also asserts that LoginActivity was the last activity launched.
        started(LoginActivity.class);
    }
}
