/*
 * On the log-delete action, removes files older than six days from the log and crash directories
 * and creates the log directory if it is absent. Other actions are ignored.
 */
package cn.zenlenix.driver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.zenlenix.driver.constants.FileConstants;
import cn.zenlenix.driver.constants.IntentConstants;

import java.io.File;

/**
 * 描述：定时处理日志文件
 */
public class LogReceiver extends BroadcastReceiver {

    private void clearLogFile(File dir) {
        File files[] = dir.listFiles();
        for (File file : files) {
            //最后修改时间超过6天的文件
            if ((System.currentTimeMillis() - file.lastModified()) > 6 * 24 * 60 * 60 * 1000L) {
                file.delete(); //删除文件
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(IntentConstants.actionLogDelete)) {

            File app_logs_dir = new File(FileConstants.logsDir);
            if (app_logs_dir.exists()) {
                clearLogFile(app_logs_dir);
            } else {
                // A missing log directory is created, while a missing crash directory is left
                // alone.
                app_logs_dir.mkdirs();
            }

            File app_crash_dir = new File(FileConstants.crashDir);
            if (app_crash_dir.exists()) {
                clearLogFile(app_crash_dir);
            }
        }
    }
}
