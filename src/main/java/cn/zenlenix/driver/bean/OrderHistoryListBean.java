/*
 * Wraps a list of OrderHistoryBean entries; the getter returns the stored list itself, which is
 * null until set.
 */
package cn.zenlenix.driver.bean;

import java.io.Serializable;
import java.util.List;

public class OrderHistoryListBean implements Serializable {

    private List<OrderHistoryBean> list;

    public List<OrderHistoryBean> getList() {
        return list;
    }

    public void setList(List<OrderHistoryBean> list) {
        this.list = list;
    }
}
