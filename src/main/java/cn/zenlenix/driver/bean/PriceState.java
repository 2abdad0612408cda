/*
 * Holds one pricing rule: city and vehicle type ids, status, creation time as text, the included
 * distance and duration, and the start, distance and time prices. The three prices are boxed and
 * are formatted through JDUtils.centsToYuan when read, while the other fields pass through
 * unchanged. The included distance and duration also appear in PriceEstimate, but here they are
 * primitive ints and read as 0 when unset.
 */
package cn.zenlenix.driver.bean;

import cn.zenlenix.driver.utils.JDUtils;

import java.io.Serializable;

/**
 * Pricing rule record. The three price fields are Integer and may be null. Their getters return
 * the JDUtils.centsToYuan text.
 */
public class PriceState implements Serializable{

    private String city_id;
    /**
     * Kept as text rather than a number, unlike the long time fields of OrderHistoryBean, so any
     * date arithmetic needs parsing first.
     */
    private String create_time;
    private Integer dist_price;
    private String id;
    /**
     * Primitive ints default to 0, unlike the boxed price fields, which stay null until set.
     */
    private int init_distance;
    private int init_duration;
    private Integer start_price;
    private String status;
    private Integer time_price;
    private String vehicle_type_id;

    public String getCity_id() {
        return city_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    /**
     * Passes a possibly null Integer to JDUtils.centsToYuan. How null is rendered depends on that method.
     */
    public String getDist_price() {
        return JDUtils.centsToYuan(dist_price);
    }

    public String getId() {
        return id;
    }

    public int getInit_distance() {
        return init_distance;
    }

    public int getInit_duration() {
        return init_duration;
    }

    public String getStart_price() {
        return JDUtils.centsToYuan(start_price);
    }

    public String getStatus() {
        return status;
    }

    public String getTime_price() {
        return JDUtils.centsToYuan(time_price);
    }

    public String getVehicle_type_id() {
        return vehicle_type_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDist_price(Integer dist_price) {
        this.dist_price = dist_price;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInit_distance(int init_distance) {
        this.init_distance = init_distance;
    }

    public void setInit_duration(int init_duration) {
        this.init_duration = init_duration;
    }

    public void setStart_price(Integer start_price) {
        this.start_price = start_price;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime_price(Integer time_price) {
        this.time_price = time_price;
    }

    public void setVehicle_type_id(String vehicle_type_id) {
        this.vehicle_type_id = vehicle_type_id;
    }
}
