/*
 * One order item's name and count, both strings, as kept in OrderInfo's item list.
 */
package com.lanvelix.cyberpay.assist.model;

/**
 * 订单商品名称及数量
 */
public class OrderNameCount {

	private String orderCount;
	private String orderName;

	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}
}
