/*
 * Holds order counts for today, the month and overall, plus a float rating value, each with a
 * plain getter and setter.
 */
package cn.zenlenix.driver.bean;

import java.io.Serializable;

public class OrderStatBean implements Serializable{
    /**
     * Primitive fields default to 0, so a rate or count that was never set reads as 0 and cannot
     * be told apart from a real zero.
     */
    private float good_rate;
    private int month_count;
    private int today_count;
    private int total_count;

    public float getGood_rate() {
        return good_rate;
    }

    public int getMonth_count() {
        return month_count;
    }

    public int getToday_count() {
        return today_count;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setGood_rate(float good_rate) {
        this.good_rate = good_rate;
    }

    public void setMonth_count(int month_count) {
        this.month_count = month_count;
    }

    public void setToday_count(int today_count) {
        this.today_count = today_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }
}
