/*
 * Describes one past order in a history list: creation and day times, start and end addresses,
 * coordinates, status codes, order type, vehicle brand and line, and a starting price. Unlike
 * OrderBean, it keeps coordinates, price and vehicle line id as text and status as an int, so
 * these values must be converted before any arithmetic or lookup. Every accessor returns its field
 * unchanged except getVehicle_line_name, which joins two fields. OrderHistoryListBean wraps a list
 * of these.
 */
package cn.zenlenix.driver.bean;

import java.io.Serializable;

public class OrderHistoryBean implements Serializable{

    /**
     * The three time fields are primitive longs, so any that are never set read as 0.
     */
    private long create_time;
    private long day_time;
    private String end_address;
    /**
     * Latitude and longitude are kept as strings, so a caller that needs numbers must parse them,
     * and Double.parseDouble throws on null or non-numeric text.
     */
    private String end_lat;
    private String end_lng;
    private String id;
    private String start_address;
    private String start_lat;
    private String start_lng;
    /**
     * Unlike the price fields in the other beans, this is raw text and does not go through
     * JDUtils.centsToYuan.
     */
    private String start_price;
    /**
     * Primitive int, while OrderStatus codes are strings, so a lookup with
     * OrderStatus.getOrderStatus needs the value as text first; for example 5 becomes "5", which
     * matches ORDER_STATUS_SERVICE_FINISHED. An unset status reads as 0, which matches no
     * constant.
     */
    private int status;
    private String sub_status;
    private long time;
    private String type;
    private String vehicle_brand_name;
    private String vehicle_line_desc;
    private String vehicle_line_icon;
    private String vehicle_line_id;
    private String vehicle_line_name;

    public long getCreate_time() {
        return create_time;
    }

    public long getDay_time() {
        return day_time;
    }

    public String getEnd_address() {
        return end_address;
    }

    public String getEnd_lat() {
        return end_lat;
    }

    public String getEnd_lng() {
        return end_lng;
    }

    public String getId() {
        return id;
    }

    public String getStart_address() {
        return start_address;
    }

    public String getStart_lat() {
        return start_lat;
    }

    public String getStart_lng() {
        return start_lng;
    }

    public String getStart_price() {
        return start_price;
    }

    public int getStatus() {
        return status;
    }

    public String getSub_status() {
        return sub_status;
    }

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getVehicle_brand_name() {
        return vehicle_brand_name;
    }

    public String getVehicle_line_desc() {
        return vehicle_line_desc;
    }

    public String getVehicle_line_icon() {
        return vehicle_line_icon;
    }

    public String getVehicle_line_id() {
        return vehicle_line_id;
    }

    /**
     * Joins vehicle_brand_name, a space and vehicle_line_name, so "A" and "B" give "A B". This
     * uses the brand field, whereas OrderBean joins subbrand_name. A null part appears as the text
     * null.
     */
    public String getVehicle_line_name() {
        return vehicle_brand_name + " "+vehicle_line_name;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDay_time(long day_time) {
        this.day_time = day_time;
    }

    public void setEnd_address(String end_address) {
        this.end_address = end_address;
    }

    public void setEnd_lat(String end_lat) {
        this.end_lat = end_lat;
    }

    public void setEnd_lng(String end_lng) {
        this.end_lng = end_lng;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStart_address(String start_address) {
        this.start_address = start_address;
    }

    public void setStart_lat(String start_lat) {
        this.start_lat = start_lat;
    }

    public void setStart_lng(String start_lng) {
        this.start_lng = start_lng;
    }

    public void setStart_price(String start_price) {
        this.start_price = start_price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSub_status(String sub_status) {
        this.sub_status = sub_status;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVehicle_brand_name(String vehicle_brand_name) {
        this.vehicle_brand_name = vehicle_brand_name;
    }

    public void setVehicle_line_desc(String vehicle_line_desc) {
        this.vehicle_line_desc = vehicle_line_desc;
    }

    public void setVehicle_line_icon(String vehicle_line_icon) {
        this.vehicle_line_icon = vehicle_line_icon;
    }

    public void setVehicle_line_id(String vehicle_line_id) {
        this.vehicle_line_id = vehicle_line_id;
    }

    public void setVehicle_line_name(String vehicle_line_name) {
        this.vehicle_line_name = vehicle_line_name;
    }



}
