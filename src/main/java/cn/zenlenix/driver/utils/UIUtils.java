/*
 * Converts dp to whole pixels, rounding to the nearest pixel: at density 1.5, 3 dp gives 4.5 + 0.5
 * = 5 px and 10 dp gives 15 px.
 */
package cn.zenlenix.driver.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public final class UIUtils {

    private UIUtils() {
    }

    public static int dpToPx(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dip, Context context) {
        return dpToPx(dip, context);
    }
}
