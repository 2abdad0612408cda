/*
 * Builds the app's storage paths under one folder on external storage. Each path ends in a
 * separator, so a caller can append a file name directly.
 */
package cn.zenlenix.driver.constants;

import android.os.Environment;

import java.io.File;

public final class FileConstants {

    public static final String rootDir = Environment.getExternalStorageDirectory() + File.separator + "example_app"
            + File.separator;
    public static final String logsDir = rootDir + "logs" + File.separator;
    public static final String crashDir = logsDir + "crash/";
    public static final String cacheDir = rootDir + "c" + File.separator;
    public static final String imageDir = rootDir + "i" + File.separator;
    public static final String audioDir = rootDir + "a" + File.separator;
    public static final String videoDir = rootDir + "v" + File.separator;
    public static final String soundDir = rootDir + "s" + File.separator;
}
