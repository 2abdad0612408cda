package cn.zenlenix.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.zenlenix.driver.bean.UserBean;
import cn.zenlenix.driver.http.JDHttpClient;
import cn.zenlenix.driver.storage.JDStorage;
import driverserver.DriverServer;

/** Runs the app in Robolectric against the server stand-in (stubs/server) on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String PHONE = "13800000001";
    /**
     * Static, so one stub server serves the whole test run; a test that swaps it in must put it
     * back.
     */
    protected static DriverServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 takes a free port. Only the first test starts the server; later tests only reset
        // its data.
        if (server == null) {
            server = DriverServer.start(0, "stubs/server/seed.json");
        }
        // reset and clearAll give each test fresh seed data and empty storage, whatever earlier
        // tests changed.
        server.reset();
        JDStorage.getInstance().clearAll();
        // The stored key and the client's static field are both set, so code that reads either one
        // reaches the stub.
        JDStorage.getInstance().putString("KEY_HOST_URL", server.baseUrl());
        JDHttpClient.hostUrl = server.baseUrl();
    }

    /**
     * Lets posted work run, such as ButterKnife re-enabling clicks after a click, and takes the app's
     * crash handler down: it ends the process, and a worker thread left from a test must not end the run.
     */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    protected JDApplication app() {
        return JDApplication.getInstance();
    }

    /** Idles the main looper until the condition holds (HTTP answers arrive on it). */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 s with an AssertionError. The 20 ms sleep leaves time for HTTP threads
        // to post their answers.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not reached in 10 s");
    }

    /** A server call as the customer's side or the SMS gateway would make it. */
    protected static JSONObject call(String pathAndQuery) throws Exception {
        // The path is appended as it is, so it is written without a leading slash.
        try (InputStream in = new URL(server.baseUrl() + pathAndQuery).openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Logs the driver in through the server's own login, as LoginActivity stores it. */
    protected UserBean login() throws Exception {
        return login(PHONE);
    }

    protected UserBean login(String phone) throws Exception {
        // The captcha is read back from the server, so no SMS or UI step is needed.
        call("driverpassport/send-mobile-captcha?mobile=" + phone);
        JSONObject answer = call("driverpassport/login?mobile=" + phone + "&captcha=" + server.lastCaptcha(phone));
        // The user is stored directly, without going through LoginActivity.
        UserBean user = answer.getObject("result", UserBean.class);
        app().userManager.setCurrentUser(user);
        return user;
    }

    /** Builds the activity that the app started last, checking its class. */
    protected <T extends Activity> T started(Class<T> type) {
        // Taking the intent removes it, so each started activity can be checked only once.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull("no toast", toast);
        // Reads the toast's own text view, so only toasts built with that layout can be read.
        return ((TextView) toast.getView().findViewById(R.id.toast_message)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        return ((TextView) view).getText().toString();
    }

    protected static void waitForToast(String expected) {
        waitFor(() -> ShadowToast.getLatestToast() != null && expected.equals(toastText()));
        assertTrue(true);
    }
}
