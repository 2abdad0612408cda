/*
 * Serializable order data carried by a push message: id, status and type. All three are kept as
 * strings, so any check on status or type compares text such as "1", not the number 1.
 */
package cn.zenlenix.driver.bean;

import java.io.Serializable;

/**
 * 推送附带的订单信息
 */
public class PushOrderBean implements Serializable {

    private String order_id;
    private String order_status;
    private String order_type;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }
}
