/*
 * Serializable envelope grouping one MyOrderDetail with its OrderCostBean and PriceState; each
 * part is stored as given and stays null until its setter is called.
 */
package cn.zenlenix.driver.bean;

import java.io.Serializable;

public class MyOrderDetailBean implements Serializable {

	private MyOrderDetail order;

	private OrderCostBean cost;

	private PriceState pricestat;

	public OrderCostBean getCost() {
		return cost;
	}

	public MyOrderDetail getOrder() {
		return order;
	}

	public PriceState getPricestat() {
		return pricestat;
	}

	public void setCost(OrderCostBean cost) {
		this.cost = cost;
	}

	public void setOrder(MyOrderDetail order) {
		this.order = order;
	}

	public void setPricestat(PriceState pricestat) {
		this.pricestat = pricestat;
	}

}
