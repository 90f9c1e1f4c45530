/*
 * Bean carrying an order number and an operation type, both plain strings with matching getters
 * and setters.
 */
package com.dorlario.cgupay.model;

/**
 * 批次明细查询请求（paybatchDetailQuery）
 */
public class AuthToken {

	private String orderNo;
	private String opType;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOpType() {
		return opType;
	}

	public void setOpType(String opType) {
		this.opType = opType;
	}
}
