/*
 * Serializable detailed order record carrying IDs, passenger, vehicle, route endpoints and service
 * totals, filled through setters and read through getters. Coordinates are kept as strings here
 * and the numeric fields as primitives, so unset counts and the time read as 0. A few getters
 * derive values: getFormatServiceDuration turns service_duration in seconds into a Chinese day,
 * hour, minute and second string, getVehicle_line_name prefixes the brand, and getVehicleName
 * returns the bare line name.
 */
package cn.zenlenix.driver.bean;

import java.io.Serializable;

public class MyOrderDetail implements Serializable {

	private String order_id;
	private String reservation_id;
	private String type;
	private String city_id;
	private String user_id;
	private String status;
	private String user_mobile;
	private String city_name;
	private String vehicle_id;
	private String vehicle_number;
	private String vehicle_line_id;
	private String subbrand_name;
	private String vehicle_line_name;
	private String vehicle_line_icon;
	/**
	 * Unlike MyOrderBean, starting mileage here is a primitive int, so it reads as 0 when never
	 * set rather than null.
	 */
	private int vehicle_start_mileage;
	/** 服务时长 */
	private int service_duration;
	/** 服务里程 */
	private int service_miles;
	/** 起点 地址 */
	private String start_address;
	/** 起点 纬度 */
	private String start_lat;
	/** 起点 经度 */
	private String start_lng;
	/** 终点 地址 */
	private String end_address;
	/** 终点 纬度 */
	private String end_lat;
	/** 终点 经度 */
	private String end_lng;
	/** 订单时间 */
	private long time;
	public String getCity_id() {
		return city_id;
	}

	public String getCity_name() {
		return city_name;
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

	/**
	 * Splits service_duration, taken as seconds, by remainder and integer division; for example
	 * 90061 gives 1 day, 1 hour, 1 minute and 1 second, producing "1天1小时1分钟1秒". Day and hour are
	 * appended only when above zero, so 59 gives "0分钟59秒" and 86405 gives "1天0分钟5秒", while minutes
	 * and seconds always appear.
	 */
	public String getFormatServiceDuration() {
		String formatServiceDuration = "";
		/* 秒数 */
		int second = service_duration % 60;
		/* 分钟数 */
		int minute = (service_duration % 3600) / 60;
		/* 小时数 */
		int hour = (service_duration % 86400) / 3600;
		/* 天数 */
		int day = (service_duration / 24) / 3600;

		if (day > 0) {
			formatServiceDuration += day + "天";
		}
		if (hour > 0) {
			formatServiceDuration += hour + "小时";
		}
		formatServiceDuration += minute + "分钟";
		formatServiceDuration += second + "秒";
		return formatServiceDuration;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getReservation_id() {
		return reservation_id;
	}

	public int getService_duration() {
		return service_duration;
	}

	public int getService_miles() {
		return service_miles;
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

	public String getStatus() {
		return status;
	}

	public String getSubbrand_name() {
		return subbrand_name;
	}

	public long getTime() {
		return time;
	}

	public String getType() {
		return type;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_mobile() {
		return user_mobile;
	}

	/**
	 * Returns the line name alone, without the brand that getVehicle_line_name adds.
	 */
	public String getVehicleName() {
		return vehicle_line_name;
	}

	public String getVehicle_id() {
		return vehicle_id;
	}

	public String getVehicle_line_icon() {
		return vehicle_line_icon;
	}

	public String getVehicle_line_id() {
		return vehicle_line_id;
	}

	public String getVehicle_line_name() {
		// Joins brand and line with a space, so brand A and line B give "A B"; a null part appears
		// as the word null, and passing this result back to setVehicle_line_name stores the brand
		// twice.
		return subbrand_name + " " + vehicle_line_name;
	}

	public String getVehicle_number() {
		return vehicle_number;
	}

	public int getVehicle_start_mileage() {
		return vehicle_start_mileage;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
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

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setReservation_id(String reservation_id) {
		this.reservation_id = reservation_id;
	}

	public void setService_duration(int service_duration) {
		this.service_duration = service_duration;
	}

	public void setService_miles(int service_miles) {
		this.service_miles = service_miles;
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

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSubbrand_name(String subbrand_name) {
		this.subbrand_name = subbrand_name;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_mobile(String user_mobile) {
		this.user_mobile = user_mobile;
	}

	public void setVehicle_id(String vehicle_id) {
		this.vehicle_id = vehicle_id;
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

	public void setVehicle_start_mileage(int vehicle_start_mileage) {
		this.vehicle_start_mileage = vehicle_start_mileage;
	}

}
