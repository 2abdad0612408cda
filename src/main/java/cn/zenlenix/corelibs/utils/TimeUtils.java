/*
 * Gives the current wall-clock time as milliseconds since the epoch, read straight from the system
 * clock.
 */
package cn.zenlenix.corelibs.utils;

/**
 * 时间工具
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * 当前时间（毫秒）
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
