package driverserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zenlenix.driver.R;
import cn.zenlenix.driver.storage.JDStorage;

/**
 * The start: runs the server stand-in with its seed data and opens the app in Robolectric, its host
 * here. It points the app's own setting KEY_HOST_URL at the server, starts the launcher activity
 * from the manifest and prints what the screen shows. Then it reads commands from standard input:
 * "type VIEW_ID TEXT", "click VIEW_ID", "back", "quit" (VIEW_ID is the name in the layout, e.g.
 * et_login_phone). Run by stubs/server/start.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private final Deque<Activity> stack = new ArrayDeque<>();
    private Toast shownToast;

    public static void main(String[] args) {
        System.exit(new JUnitCore().run(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        DriverServer server = DriverServer.start(Integer.getInteger("port", 8080), "stubs/server/seed.json");
        Application app = RuntimeEnvironment.getApplication();
        JDStorage.getInstance().putString("KEY_HOST_URL", server.baseUrl());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        print();
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] words = line.trim().split(" ", 3);
            View view = words.length > 1 ? find(words[1]) : null;
            if (words[0].equals("back")) {
                stack.peek().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                stack.peek().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (view == null) {
                System.out.println("? no view " + (words.length > 1 ? words[1] : "") + " on this screen");
                continue;
            } else if (words[0].equals("type")) {
                ((EditText) view).setText(words.length > 2 ? words[2] : "");
            } else {
                view.performClick();
            }
            settle();
            print();
        }
        server.stop();
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(type, intent).setup().get());
        settle();
    }

    /** Lets answers from the server arrive, follows started activities and drops finished ones. */
    private void settle() throws Exception {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!stack.isEmpty() && stack.peek().isFinishing()) {
            stack.pop();
        }
        if (next != null) {
            open(next);
        }
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return stack.peek().getWindow().getDecorView();
    }

    private View find(String name) {
        int id = stack.peek().getResources().getIdentifier(name, "id", stack.peek().getPackageName());
        return id == 0 ? null : root().findViewById(id);
    }

    private void print() {
        if (stack.isEmpty()) {
            System.out.println("== the app has closed");
            return;
        }
        System.out.println("== " + stack.peek().getClass().getSimpleName());
        print(root());
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != shownToast) {
            shownToast = toast;
            System.out.println("   toast: " + ((TextView) toast.getView().findViewById(R.id.toast_message)).getText());
        }
    }

    private void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            String name = view.getId() > 0x7f000000 ? view.getResources().getResourceEntryName(view.getId()) : "";
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            if (view instanceof EditText) {
                System.out.println("   [" + name + ": " + shown + "]");
            } else if (view instanceof Button) {
                System.out.println("   <" + shown + "> " + name);
            } else if (text.getText().length() > 0) {
                System.out.println("   " + shown + (name.isEmpty() ? "" : "  (" + name + ")"));
            }
        }
    }
}
