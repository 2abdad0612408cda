/*
 * Runs the abstract onContinuousClick handler only for clicks at least intervalMillis (500 ms)
 * apart, and records the time of each click that is accepted.
 */
package cn.zenlenix.driver.listener;

import android.view.View;

/**
 * 描述：防止连续点击
 */
public abstract class OnContinuousClickListener implements View.OnClickListener {
    //定义连续点击时间间隔
    private int intervalMillis = 500;

    private long lastClickTime;

    /**
     * @return 判断是否是连续点击
     */
    private boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Example: a click accepted at 1000 ms and one at 1300 ms gives timeD 300, which is below
        // 500, so the second is dropped and lastClickTime stays 1000; a click at 1600 ms then
        // passes. A zero or negative difference counts as a new click.
        if ((0 < timeD) && (timeD < intervalMillis)) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 非连续点击时的点击事件处理
     *
     * @param v 被点击的View
     */
    public abstract void onContinuousClick(View v);

    @Override
    public void onClick(View v) {
        if (!isDoubleClick()) {// 不是连续点击才执行
            onContinuousClick(v);
        }
    }
}
