/*
 * Builds intent action names prefixed with this class's fully qualified name.
 */
package cn.zenlenix.driver.constants;

public final class IntentConstants {

    public static final String namespace = IntentConstants.class.getName();

    public static final String actionLogDelete = namespace
            + ".ACTION_LOG_DELETE";
}
