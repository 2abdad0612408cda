/*
 * Installs itself as the process-wide default handler for uncaught exceptions and keeps the
 * handler it replaced. On a crash it starts a toast on a thread of its own. It then gathers
 * package version and Build fields into a Properties table and writes them, with the throwable's
 * stack traces, to a timestamped file in the crash directory. Finally it waits three seconds and
 * kills the process. init must be called with a context before any crash, because handleException
 * reads that context.
 */
package cn.zenlenix.driver.exception;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.zenlenix.driver.R;
import cn.zenlenix.driver.constants.FileConstants;
import cn.zenlenix.driver.widget.JDToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Properties;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance = null;

    /**
     * Creates the single instance on the first call. The constructor is private, so this is the
     * only way to get one.
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * Accumulates entries across calls to collectDeviceInfo and is written out as the head of
     * every report.
     */
    private Properties properties = new Properties();
    /**
     * The handler that was the default before init. A crash is passed to it only when
     * handleException reports the throwable as not handled.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    /**
     * Stores the context used for the toast text and package info, then chains this handler in
     * front of the previous default.
     */
    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (!handleException(throwable) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            try {
                // The three-second pause gives the toast thread time to show its message before
                // the process is killed.
                Thread.sleep(3 * 1000L);
            } catch (InterruptedException e) {
                Log.e("CrashHandler", "Error : ", e);
            }
            killProcess();
        }
    }

    /**
     * Returns true when the throwable has been dealt with. A null throwable counts as handled,
     * with nothing logged or written.
     */
    private boolean handleException(Throwable throwable) {
        if (throwable == null) {
            return true;
        }
        String message = context.getString(R.string.exception_tips);
        // The crashing thread may have no Looper, and a toast needs one: show it from its own thread.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                JDToast.makeText(context, message, Toast.LENGTH_SHORT).show();
                Looper.loop();
            }
        }.start();
        Log.d("mq", "fatal   uncaught exception! " + throwable.toString());
        throwable.printStackTrace();
        // Device info must be collected before the report is written, so that properties.store in
        // saveCrashReport includes it.
        collectDeviceInfo(context);
        String reportFile = saveCrashReport(throwable);
        if (!TextUtils.isEmpty(reportFile)) {
        }
        return true;
    }

    /**
     * Returns the path of the written report, named crash-<millis>.cr in the crash directory. If
     * any step throws, such as opening the file, the error is logged and null is returned.
     */
    private String saveCrashReport(Throwable throwable) {
        String reportFile = null;
        try {
            String fileName = "crash-" + System.currentTimeMillis() + ".cr";
            File dir = new File(FileConstants.crashDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            reportFile = new File(dir, fileName).getPath();
            File file = new File(dir, fileName);
            FileOutputStream fos = new FileOutputStream(file);
            // The properties block is written first and the stream is flushed, so the
            // PrintWriter's text lands after it in the same file.
            properties.store(fos, "");
            fos.flush();
            PrintWriter pw = new PrintWriter(fos);
            pw.append("============================ crash call stack ==================================\n");
            pw.append(stackTraceToString(throwable));
            pw.append("============================ recent adb log ==================================\n");
            // Closing the PrintWriter flushes its buffered text into fos and closes fos as well.
            pw.close();
            fos.close();
        } catch (Exception e) {
            Log.e("CrashHandler", "an error occured while writing report file...", e);
            e.printStackTrace();
            reportFile = null;
        }
        return reportFile;
    }

    /**
     * 退出程序
     */
    private void killProcess() {
        // Kills this process by its own pid. System.exit follows in case the kill call returns.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }

    /**
     * Prints the throwable's trace, then walks getCause and prints each cause's trace in turn into
     * one string.
     */
    private String stackTraceToString(Throwable throwable) {
        String stackTrace = "";
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        Throwable cause = throwable.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        stackTrace = writer.toString();
        printWriter.close();
        return stackTrace;
    }

    /**
     * 收集设备参数信息
     */
    public void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                properties.put("versionName", pi.versionName == null ? "not set" : pi.versionName);
                properties.put("versionCode", String.valueOf(pi.versionCode));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("CrashHandler", "Error while collect package info", e);
        }
        // 使用反射来收集设备信息.在Build类中包含各种设备信息,
        // 例如: 系统版本号,设备生产商 等帮助调试程序的有用信息
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // get(null) reads static fields. A field that cannot be read this way throws and
                // is logged by the catch below. String.valueOf turns a null value into the text
                // "null".
                properties.put(field.getName(), String.valueOf(field.get(null)));
                Log.d("CrashHandler", field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e("CrashHandler", "Error while collect crash info", e);
            }
        }
    }
}
