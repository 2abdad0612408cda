/*
 * Serializable order record whose fields are filled through setters and read back through getters,
 * mostly unchanged. Several getters reshape the stored value instead: dispatch time falls back to
 * zero, the initial price comes back as a formatted string from JDUtils, and the vehicle line name
 * is prefixed with the brand. Because of this, a getter's result cannot always be passed straight
 * back into the matching setter.
 */
package cn.zenlenix.driver.bean;

import cn.zenlenix.driver.utils.JDUtils;

import java.io.Serializable;

public class MyOrderBean implements Serializable {

	private boolean list_type;
	/** 订单ID */
	private String id;
	private String status;
	/** 车型id */
	private String vehicle_line_id;
	/** 品牌名称 */
	private String subbrand_name;
	/** 车型名称 */
	private String vehicle_line_name;
	/** 车型图标 */
	private String vehicle_line_icon;
	/** 乘客电话 */
	private String user_mobile;
	/** 派单时间 */
	private Long dispatch_time;
	/** 初始里程 */
	private Long vehicle_start_mileage;
	/** 初始金额 */
	private Integer init_price;
	/** 车牌号 */
	private String vehicle_number;
	/** 起点 地址 */
	private String start_address;
	/** 起点 纬度 */
	private Double start_lat;
	/** 起点 经度 */
	private Double start_lng;
	/** 服务开始时间 */
	private Long service_start_time;
	/** 终点 地址 */
	private String end_address;
	/** 终点 纬度 */
	private Double end_lat;
	/** 终点 经度 */
	private Double end_lng;
	
	private Long time;//订单时间

	public Long getDispatch_time() {
		// A null dispatch time is returned as 0 rather than null, so callers need no null check
		// here; the int 0 and the unboxed Long combine to a long before boxing back to Long.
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

	public String getId() {
		return id;
	}

	public String getInit_price() {
		// Stored as an Integer but read as a String, with formatting delegated to
		// JDUtils.toPriceString, so the raw integer price cannot be read back through any getter.
		return JDUtils.toPriceString(init_price);
	}

	public Long getService_start_time() {
		return service_start_time;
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

	public Long getTime() {
		// Kept as a boxed Long, so unlike getDispatch_time this getter returns null when the time
		// was never set.
		return time;
	}

	public String getUser_mobile() {
		return user_mobile;
	}

	public String getVehicle_line_icon() {
		return vehicle_line_icon;
	}

	public String getVehicle_line_id() {
		return vehicle_line_id;
	}

	public String getVehicle_line_name() {
		// Returns brand and line joined by a space, for example brand A and line B give "A B";
		// string concatenation turns a null part into the word null, and feeding this result into
		// setVehicle_line_name would store the brand twice.
		return subbrand_name + " " + vehicle_line_name;
	}

	public String getVehicle_number() {
		return vehicle_number;
	}

	public Long getVehicle_start_mileage() {
		return vehicle_start_mileage;
	}

	public boolean isList_type() {
		return list_type;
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

	public void setId(String id) {
		this.id = id;
	}

	public void setInit_price(Integer init_price) {
		this.init_price = init_price;
	}

	public void setList_type(boolean list_type) {
		this.list_type = list_type;
	}

	public void setService_start_time(Long service_start_time) {
		this.service_start_time = service_start_time;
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

	public void setUser_mobile(String user_mobile) {
		this.user_mobile = user_mobile;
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

	public void setVehicle_number(String vehicle_number) {
		this.vehicle_number = vehicle_number;
	}

	public void setVehicle_start_mileage(Long vehicle_start_mileage) {
		this.vehicle_start_mileage = vehicle_start_mileage;
	}

}
