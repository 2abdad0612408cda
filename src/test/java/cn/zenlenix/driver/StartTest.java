/*
 * Starts MainActivity with no driver logged in and expects it to finish and open LoginActivity,
 * whose layout must hold the phone and code fields and both buttons.
 */
package cn.zenlenix.driver;

import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.zenlenix.driver.activity.LoginActivity;
import cn.zenlenix.driver.activity.MainActivity;

public class StartTest extends AppTestBase {

    @Test
    public void launcherSendsALoggedOutDriverToLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        LoginActivity login = started(LoginActivity.class);
        // instanceof is false for null, so each check proves both that the id exists in the layout
        // and that it has the expected widget type.
        assertTrue(login.findViewById(R.id.et_login_phone) instanceof EditText);
        assertTrue(login.findViewById(R.id.et_login_validate_code) instanceof EditText);
        assertTrue(login.findViewById(R.id.btn_get_validate_code) instanceof Button);
        assertTrue(login.findViewById(R.id.btn_login) instanceof Button);
    }
}
