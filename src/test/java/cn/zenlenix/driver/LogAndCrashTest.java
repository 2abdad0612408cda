/*
 * Covers the app's file housekeeping and crash handling. A repeating alarm sends a broadcast that
 * deletes logs and crash reports older than six days. The uncaught-exception handler writes a
 * crash report and then ends the process.
 */
package cn.zenlenix.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import cn.zenlenix.driver.constants.FileConstants;
import cn.zenlenix.driver.constants.IntentConstants;

public class LogAndCrashTest extends AppTestBase {

    /**
     * Creates a small file, making parent folders as needed, and backdates its modification time
     * by ageMillis.
     */
    private static File file(String dir, String name, long ageMillis) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "log".getBytes(StandardCharsets.UTF_8));
        file.setLastModified(System.currentTimeMillis() - ageMillis);
        return file;
    }

    @Test
    public void theThreeHourAlarmRemovesLogsAndCrashReportsOlderThanSixDays() throws Exception {
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(JDApplication.getAlarmManager()).getNextScheduledAlarm();
        assertNotNull(alarm);
        // 3 h is 10,800,000 ms.
        assertEquals(3 * 60 * 60 * 1000L, alarm.getIntervalMs());

        long day = 24 * 60 * 60 * 1000L;
        // Ages of 7 and 5 days for logs, and 7 days and 1 day for crash reports, sit on either
        // side of the six-day limit.
        File oldLog = file(FileConstants.logsDir, "old.log", 7 * day);
        File newLog = file(FileConstants.logsDir, "new.log", 5 * day);
        File oldCrash = file(FileConstants.crashDir, "crash-1.cr", 7 * day);
        File newCrash = file(FileConstants.crashDir, "crash-2.cr", day);

        app().sendBroadcast(new Intent(IntentConstants.actionLogDelete));
        // The receiver runs on the main looper, so the looper must be idled before the files are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(oldLog.exists());
        assertTrue(newLog.exists());
        assertFalse(oldCrash.exists());
        assertTrue(newCrash.exists());
    }

    @Test
    public void aCrashOnAWorkerThreadIsWrittenToTheCrashFolderBeforeTheProcessEnds() throws Exception {
        // An array, so the anonymous class can write to it; -1 means exit was never requested.
        final int[] exitStatus = {-1};
        // Allows every permission but refuses exit and records its status, so the handler's
        // System.exit does not end the test JVM.
        SecurityManager exitRefused = new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit refused in the test");
            }
        };
        File dir = new File(FileConstants.crashDir);
        File[] before = dir.listFiles();
        System.setSecurityManager(exitRefused);
        try {
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            worker.start();
            // The default handler runs on the worker before the worker ends, so join returns only
            // after the report is written.
            worker.join();
        } finally {
            // Done in finally, so a failing join does not leave exit refused for the rest of the
            // run.
            System.setSecurityManager(null);
        }
        assertEquals(10, exitStatus[0]);
        File[] reports = dir.listFiles((d, name) -> name.startsWith("crash-") && name.endsWith(".cr"));
        // Exactly one more file than the folder held before.
        assertEquals((before == null ? 0 : before.length) + 1, reports.length);
        File newest = reports[0];
        for (File report : reports) {
            newest = report.lastModified() > newest.lastModified() ? report : newest;
        }
        String report = new String(Files.readAllBytes(newest.toPath()), StandardCharsets.UTF_8);
        // The report holds the exception text and the app's version name.
        assertTrue(report.contains("IllegalStateException: boom"));
        assertTrue(report.contains("versionName=1.0"));
    }
}
