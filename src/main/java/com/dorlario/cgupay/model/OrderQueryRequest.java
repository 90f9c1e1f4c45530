package com.dorlario.cgupay.model;

/**
 * 订单查询请求（orderQuery）
 */
public class OrderQueryRequest {

	private String beginDate;
	private String endDate;
	private String orderNo;
	private String resuCode;

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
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

	public void setResuCode(String resuCode) {
		this.resuCode = resuCode;
	}
}
