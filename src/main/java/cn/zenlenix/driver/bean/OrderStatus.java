/*
 * Maps an order's string status codes to named constants, and getOrderStatus turns a code back
 * into its constant.
 */
package cn.zenlenix.driver.bean;

import android.text.TextUtils;

/**
 * 订单状态枚举
 */
public enum OrderStatus {

    // 驾导派单(待接单)
    ORDER_STATUS_NO_START("1"),
    // 待接驾(待前往)
    ORDER_STATUS_DEPARTED("2"),
    // 已接件(到达)
    ORDER_STATUS_ARRIVED("3"),
    // 行驶中
    ORDER_STATUS_IN_SERVICE("4"),
    // 服务完成
    ORDER_STATUS_SERVICE_FINISHED("5"),
    // 支付完成
    ORDER_STATUS_PAY_FINISH("6"),
    //费用确认 （待确认）
    ORDER_STATUS_COST_CONFIRM("8");

    private String status;

    OrderStatus(String status) {
        this.status = status;
    }

    /**
     * Walks values() in declaration order and returns the first constant whose current code equals
     * the input. Null or empty input, or a code that is not listed such as "7", returns null, so
     * callers must check. The match uses getStatus, so it reflects any value setStatus has stored
     * on a constant.
     */
    public static OrderStatus getOrderStatus(String statusValue) {
        if (!TextUtils.isEmpty(statusValue)){
            for (OrderStatus orderStatus : OrderStatus.values()) {
                if (orderStatus.getStatus().equals(statusValue)){
                    return orderStatus;
                }
            }
        }

        return null;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
