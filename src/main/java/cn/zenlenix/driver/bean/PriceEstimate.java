/*
 * Carries a fare estimate: distance and duration, the included starting distance and duration, and
 * the price parts for start, distance, time, surcharge, prepayment and total. The distance and
 * duration fields come back as raw ints, while every price field goes through JDUtils.centsToYuan
 * when read. Nothing is computed here: the total is whatever the setter stored, not a sum of the
 * parts.
 */
package cn.zenlenix.driver.bean;

import cn.zenlenix.driver.utils.JDUtils;

import java.io.Serializable;

/**
 * Fare estimate. Every amount is a primitive int, so unset values read as 0. The amount getters
 * return the JDUtils.centsToYuan text.
 */
public class PriceEstimate implements Serializable{


    /**
     * dist_price and distance_price are separate fields with separate getters; nothing links them,
     * so each must be set on its own.
     */
    private int dist_price;
    /**
     * distance and duration are returned unformatted, as plain ints.
     */
    private int distance;
    private int distance_price;
    private int duration;
    private int duration_price;
    /**
     * init_distance and init_duration have plain int getters, the same form as distance and
     * duration, so they can be compared without conversion.
     */
    private int init_distance;
    private int init_duration;
    private int prepayment;
    private int price_total;
    private int start_price;
    private int surchange;
    private int time_price;

    public String getDist_price() {
        return JDUtils.centsToYuan(dist_price);
    }

    public int getDistance() {
        return distance;
    }

    public String getDistance_price() {
        return JDUtils.centsToYuan(distance_price);
    }

    public int getDuration() {
        return duration;
    }

    public String getDuration_price() {
        return JDUtils.centsToYuan(duration_price);
    }

    public int getInit_distance() {
        return init_distance;
    }

    public int getInit_duration() {
        return init_duration;
    }

    public String getPrepayment() {
        return JDUtils.centsToYuan(prepayment);
    }

    public String getPrice_total() {
        return JDUtils.centsToYuan(price_total);
    }

    public String getStart_price() {
        return JDUtils.centsToYuan(start_price);
    }

    /**
     * Formats the surcharge through JDUtils.centsToYuan like the other amounts.
     */
    public String getSurchange() {
        return JDUtils.centsToYuan(surchange);
    }

    public String getTime_price() {
        return JDUtils.centsToYuan(time_price);
    }

    public void setDist_price(int dist_price) {
        this.dist_price = dist_price;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDistance_price(int distance_price) {
        this.distance_price = distance_price;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDuration_price(int duration_price) {
        this.duration_price = duration_price;
    }

    public void setInit_distance(int init_distance) {
        this.init_distance = init_distance;
    }

    public void setInit_duration(int init_duration) {
        this.init_duration = init_duration;
    }

    public void setPrepayment(int prepayment) {
        this.prepayment = prepayment;
    }

    public void setPrice_total(int price_total) {
        this.price_total = price_total;
    }

    public void setStart_price(int start_price) {
        this.start_price = start_price;
    }

    public void setSurchange(int surchange) {
        this.surchange = surchange;
    }

    public void setTime_price(int time_price) {
        this.time_price = time_price;
    }
}
