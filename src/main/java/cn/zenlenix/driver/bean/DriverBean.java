/*
 * Serializable holder of a driver's profile: name, gender, icon, years of driving, fleet and order
 * statistics. The getter and setter names keep the underscores of driver_time and order_stat, so
 * bean-based JSON mapping reads and writes properties under those exact names.
 */
package cn.zenlenix.driver.bean;

import java.io.Serializable;

/**
 * 司机信息
 */
public class DriverBean implements Serializable {

    private String name;
    private String gender;
    /** 头像 */
    private String icon;
    /** 驾龄 */
    private int driver_time;
    /** 所属车队 */
    private GroupBean group;
    private OrderStatBean order_stat;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getDriver_time() {
        return driver_time;
    }

    public void setDriver_time(int driver_time) {
        this.driver_time = driver_time;
    }

    public GroupBean getGroup() {
        return group;
    }

    public void setGroup(GroupBean group) {
        this.group = group;
    }

    public OrderStatBean getOrder_stat() {
        return order_stat;
    }

    public void setOrder_stat(OrderStatBean order_stat) {
        this.order_stat = order_stat;
    }

    /**
     * Nested beans are Serializable too, so serializing a DriverBean that has a fleet set does not
     * fail on this field.
     */
    public static class GroupBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
