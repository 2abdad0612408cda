/*
 * Describes one vehicle in an order's vehicle list: a numeric id, plate number, subbrand, vehicle
 * line id and model name.
 */
package cn.zenlenix.driver.bean;

import java.io.Serializable;

/**
 * 车辆信息
 */
public class VehicleBean implements Serializable {

    private long id;
    /**车牌号*/
    private String number;
    private String subbrand_name;
    /**
     * Text here, while OrderBean keeps vehicle_line_id as a long, so matching the two needs a
     * conversion.
     */
    private String vehicle_line_id;
    /**车型*/
    private String vehicle_name;

    public long getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getSubbrand_name() {
        return subbrand_name;
    }

    public String getVehicle_line_id() {
        return vehicle_line_id;
    }

    /**
     * Returns subbrand_name, a space and vehicle_name, so "A" and "B" give "A B", and reading back
     * never matches what setVehicle_name stored. A null part prints as the text null.
     */
    public String getVehicle_name() {
        return subbrand_name +" "+vehicle_name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSubbrand_name(String subbrand_name) {
        this.subbrand_name = subbrand_name;
    }

    public void setVehicle_line_id(String vehicle_line_id) {
        this.vehicle_line_id = vehicle_line_id;
    }

    public void setVehicle_name(String vehicle_name) {
        this.vehicle_name = vehicle_name;
    }
}
