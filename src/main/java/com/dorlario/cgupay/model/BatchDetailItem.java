/*
 * Detail item that adds a batch code, order number and pay-for value to the ContractItem fields.
 * PayInDetailAdapter uses the batch code as the row title.
 */
package com.dorlario.cgupay.model;

/**
 * 待缴批次明细（detaillist）
 */
public class BatchDetailItem extends ContractItem {

	private String merchBatch;
	private String orderNo;
	private String payFor;

	public String getMerchBatch() {
		return merchBatch;
	}

	public void setMerchBatch(String merchBatch) {
		this.merchBatch = merchBatch;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setPayFor(String payFor) {
		this.payFor = payFor;
	}
}
