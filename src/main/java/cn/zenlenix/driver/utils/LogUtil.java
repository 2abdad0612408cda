/*
 * Sends each message to every planted Tree under one fixed tag, at debug, info or error priority.
 * With no tree planted, messages are dropped; planting the same tree twice writes each message
 * twice.
 */
package cn.zenlenix.driver.utils;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 日志输出，由种下的Tree决定输出到哪里
 */
public final class LogUtil {

    private static final String TAG = "JDDriver";
    /**
     * Copy-on-write, so a loop over the trees runs on a snapshot and is not disturbed by a plant
     * from another thread.
     */
    private static final List<Tree> trees = new CopyOnWriteArrayList<Tree>();

    private LogUtil() {
    }

    public static void plant(Tree tree) {
        trees.add(tree);
    }

    public static void debug(String message) {
        log(Log.DEBUG, message);
    }

    public static void error(String message) {
        log(Log.ERROR, message);
    }

    public static void log(String message) {
        log(Log.INFO, message);
    }

    private static void log(int priority, String message) {
        for (Tree tree : trees) {
            tree.log(priority, TAG, String.valueOf(message));
        }
    }

    public interface Tree {
        void log(int priority, String tag, String message);
    }

    /**
     * 输出到logcat
     */
    public static class DebugTree implements Tree {
        @Override
        public void log(int priority, String tag, String message) {
            Log.println(priority, tag, message);
        }
    }
}
