/*
 * Holds one order's data: dispatch and creation times, start and end addresses with coordinates,
 * status text, starting price, customer phone, ordered vehicle line and a list of VehicleBean
 * entries. Most accessors pass their field straight through, but three getters reshape it:
 * getDispatch_time turns null into 0, getInit_price returns formatted text from
 * JDUtils.centsToYuan, and getVehicle_line_name joins two fields. Because of these, a value read
 * from a getter is not always what its setter stored.
 */
package cn.zenlenix.driver.bean;

import cn.zenlenix.driver.utils.JDUtils;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {

    /**
     * 派单时间
     */
    private Long dispatch_time;
    /**
     * 终点详细地址
     */
    private String end_address;
    /**
     * 终点纬度
     */
    private Double end_lat;
    /**
     * 终点经度
     */
    private Double end_lng;

    /**
     * Plain text with no processing on either side; no other member of this class reads it.
     */
    private String failure_message;

    private String id;
    /**
     * 起步价
     */
    private Integer init_price;
    /**
     * 起点详细地址
     */
    private String start_address;
    /**
     * 起点纬度
     */
    private Double start_lat;
    /**
     * 起点经度
     */
    private Double start_lng;
    /**
     * 订单状态
     */
    private String status;
    private String subbrand_name;
    /**
     * 订单生成时间
     */
    private Long time;
    /**
     * Primitive long, so an order that never sets it reads as 0 rather than null, unlike the boxed
     * Long time fields.
     */
    private long time_left;
    private String user_mobile;
    private String vehicle_line_icon;

    /**
     * 下单车型id
     */
    private long vehicle_line_id;
    /**
     * 下单车型名称
     */
    private String vehicle_line_name;

    /**
     * 车辆列表
     */
    private List<VehicleBean> vehicle_list;

    /**
     * The null check runs before unboxing, so a dispatch time that was never set yields 0 instead
     * of throwing; a stored value passes through unchanged.
     */
    public Long getDispatch_time() {

        return dispatch_time == null ? 0 : dispatch_time;
    }

    public String getEnd_address() {
        return end_address;
    }

    public Double getEnd_lat() {
        return end_lat;
    }

    public Double getEnd_lng() {
        return end_lng;
    }

    public String getFailure_message() {
        return failure_message;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns text made by JDUtils.centsToYuan from the stored integer, not the number itself. The setter
     * takes an Integer, so the get/set types differ.
     */
    public String getInit_price() {
        return JDUtils.centsToYuan(init_price);
    }

    public String getStart_address() {
        return start_address;
    }

    public Double getStart_lat() {
        return start_lat;
    }

    public Double getStart_lng() {
        return start_lng;
    }

    public String getStatus() {
        return status;
    }

    public String getSubbrand_name() {
        return subbrand_name;
    }

    /**
     * Unlike getDispatch_time, this returns the boxed value as is, so it is null when never set,
     * and unboxing that into a long throws.
     */
    public Long getTime() {
        return time;
    }

    public long getTime_left() {
        return time_left;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getVehicle_line_icon() {
        return vehicle_line_icon;
    }

    public long getVehicle_line_id() {
        return vehicle_line_id;
    }

    /**
     * Returns more than the field: it puts subbrand_name and a space first, so subbrand "A" and
     * line "B" give "A B". Java string concatenation writes a null part as the text null, so
     * setting only the line gives "null B". setVehicle_line_name stores only the line part, so
     * reading back never matches what was set.
     */
    public String getVehicle_line_name() {
        return subbrand_name + " " + vehicle_line_name;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this bean,
     * and it is null until setVehicle_list runs.
     */
    public List<VehicleBean> getVehicle_list() {
        return vehicle_list;
    }

    public void setDispatch_time(Long dispatch_time) {
        this.dispatch_time = dispatch_time;
    }

    public void setEnd_address(String end_address) {
        this.end_address = end_address;
    }


    public void setEnd_lat(Double end_lat) {
        this.end_lat = end_lat;
    }

    public void setEnd_lng(Double end_lng) {
        this.end_lng = end_lng;
    }

    public void setFailure_message(String failure_message) {
        this.failure_message = failure_message;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setInit_price(Integer init_price) {
        this.init_price = init_price;
    }

    public void setStart_address(String start_address) {
        this.start_address = start_address;
    }

    public void setStart_lat(Double start_lat) {
        this.start_lat = start_lat;
    }

    public void setStart_lng(Double start_lng) {
        this.start_lng = start_lng;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubbrand_name(String subbrand_name) {
        this.subbrand_name = subbrand_name;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setTime_left(long time_left) {
        this.time_left = time_left;
    }


    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public void setVehicle_line_icon(String vehicle_line_icon) {
        this.vehicle_line_icon = vehicle_line_icon;
    }

    public void setVehicle_line_id(long vehicle_line_id) {
        this.vehicle_line_id = vehicle_line_id;
    }

    public void setVehicle_line_name(String vehicle_line_name) {
        this.vehicle_line_name = vehicle_line_name;
    }

    public void setVehicle_list(List<VehicleBean> vehicle_list) {
        this.vehicle_list = vehicle_list;
    }

}
