/*
 * Serializable holder pairing an order ID with a boolean flag, read and written through plain
 * accessors without any checks.
 */
package cn.zenlenix.driver.bean;

import java.io.Serializable;

public class CostConfirmBean implements Serializable {

	private String order_id;
	private boolean flag;
	
	public String getOrder_id() {
		return order_id;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
}
