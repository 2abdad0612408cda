/*
 * Carries the cost breakdown of a ride as integer fields: start price, mileage and time charges,
 * extra mileage and time, other costs, total, prepayment and amount due. Every field is a boxed
 * Integer, so any of them can be null when absent. The amount getters return display text from
 * JDUtils.centsToYuan, while the setters take the raw numbers, so a value cannot be passed
 * straight from one bean's getter into another's setter.
 */
package cn.zenlenix.driver.bean;

import cn.zenlenix.driver.utils.JDUtils;

import java.io.Serializable;

/**
 * 计费规则bean
 */
public class OrderCostBean implements Serializable {

    /**
     * 其他费用
     */
    private Integer add_cost;
    /**
     * 计价后路程费
     */
    private Integer dist_price;
    /**
     * 超出里程
     */
    private Integer ext_mile;
    /**
     * 超出时长
     */
    private Integer ext_time;
    /**
     * 里程费
     */
    private Integer mile_cost;
    /**
     * 需要支付
     */
    private Integer need_pay;
    /**
     * 司机收取的预付
     */
    private Integer prepayment;
    /**
     * 代驾总费用
     */
    private Integer price_total;
    /**
     * 起步价
     */
    private Integer start_price;
    /**
     * 时长费
     */
    private Integer time_cost;
    /**
     * 计价后时长
     */
    private Integer time_price;

    /**
     * Every cost getter except the two ext_ counts returns the JDUtils.centsToYuan text of the stored
     * integer. The setters still take raw Integers.
     */
    public String getAdd_cost() {
        return JDUtils.centsToYuan(add_cost);
    }

    public String getDist_price() {
        return JDUtils.centsToYuan(dist_price);
    }

    /**
     * Returned as the raw Integer with no formatting, so it can be null; getExt_time behaves the
     * same way.
     */
    public Integer getExt_mile() {
        return ext_mile;
    }

    public Integer getExt_time() {
        return ext_time;
    }

    public String getMile_cost() {
        return JDUtils.centsToYuan(mile_cost);
    }

    /**
     * Formatted through JDUtils.centsToYuan like the other amounts. Parsing this text back into a number
     * depends on that method's output.
     */
    public String getNeed_pay() {
        return JDUtils.centsToYuan(need_pay);
    }

    public String getPrepayment() {
        return JDUtils.centsToYuan(prepayment);
    }

    /**
     * Nothing in this class adds up the parts, so the total shown is whatever value the setter
     * received.
     */
    public String getPrice_total() {
        return JDUtils.centsToYuan(price_total);
    }

    public String getStart_price() {
        return JDUtils.centsToYuan(start_price);
    }

    public String getTime_cost() {
        return JDUtils.centsToYuan(time_cost);
    }

    public String getTime_price() {
        return JDUtils.centsToYuan(time_price);
    }

    /**
     * Each setter stores the value as given, null included, with no range check.
     */
    public void setAdd_cost(Integer add_cost) {
        this.add_cost = add_cost;
    }

    public void setDist_price(Integer dist_price) {
        this.dist_price = dist_price;
    }

    public void setExt_mile(Integer ext_mile) {
        this.ext_mile = ext_mile;
    }

    public void setExt_time(Integer ext_time) {
        this.ext_time = ext_time;
    }

    public void setMile_cost(Integer mile_cost) {
        this.mile_cost = mile_cost;
    }

    public void setNeed_pay(Integer need_pay) {
        this.need_pay = need_pay;
    }

    public void setPrepayment(Integer prepayment) {
        this.prepayment = prepayment;
    }

    public void setPrice_total(Integer price_total) {
        this.price_total = price_total;
    }

    public void setStart_price(Integer start_price) {
        this.start_price = start_price;
    }

    public void setTime_cost(Integer time_cost) {
        this.time_cost = time_cost;
    }

    public void setTime_price(Integer time_price) {
        this.time_price = time_price;
    }
}
