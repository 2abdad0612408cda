/*
 * Serializable wrapper for pending reservation orders; list stays null until it is set, for
 * example when an answer has no list.
 */
package cn.zenlenix.driver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 待接预约订单列表
 */
public class OrderListBean implements Serializable {

    private List<OrderBean> list;

    public List<OrderBean> getList() {
        return list;
    }

    public void setList(List<OrderBean> list) {
        this.list = list;
    }
}
