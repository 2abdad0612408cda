/*
 * Holds one mutable, process-wide on/off flag that starts true.
 */
package cn.zenlenix.driver.constants;

public final class GlobalConstants {

    public static boolean enabled = true;
}
