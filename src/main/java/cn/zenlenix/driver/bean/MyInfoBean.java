/*
 * Serializable holder that pairs one DriverBean with a list of VehicleBean objects; both stay null
 * until their setters run, and the list is kept as given.
 */
package cn.zenlenix.driver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用来接收我的信息的接口
 */

public class MyInfoBean implements Serializable {

	private DriverBean driver;

	private List<VehicleBean> vehicle_list;

	public DriverBean getDriver() {
		return driver;
	}

	public List<VehicleBean> getVehicle_list() {
		return vehicle_list;
	}

	public void setDriver(DriverBean driver) {
		this.driver = driver;
	}

	public void setVehicle_list(List<VehicleBean> vehicle_list) {
		this.vehicle_list = vehicle_list;
	}

}
