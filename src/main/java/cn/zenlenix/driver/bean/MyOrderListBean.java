/*
 * Serializable wrapper for the driver's own orders; list stays null until it is set, for example
 * when an answer has no list.
 */
package cn.zenlenix.driver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的订单列表
 */
public class MyOrderListBean implements Serializable {

    private List<MyOrderBean> list;

    public List<MyOrderBean> getList() {
        return list;
    }

    public void setList(List<MyOrderBean> list) {
        this.list = list;
    }
}
