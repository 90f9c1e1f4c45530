/*
 * Holds the filters for an order search: a date range, an order number and a result code.
 */
package com.dorlario.cgupay.model;

/**
 * 订单查询请求（orderQuery）
 */
public class OrderQueryRequest {

	/**
	 * The date bounds have getters but no setters, and nothing here assigns them, so through this
	 * class they read null.
	 */
	private String beginDate;
	private String endDate;
	private String orderNo;
	/**
	 * Like the dates, this field is readable but never assigned by this class.
	 */
	private String resuCode;

	public String getBeginDate() {
		return beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getResuCode() {
		return resuCode;
	}

}
