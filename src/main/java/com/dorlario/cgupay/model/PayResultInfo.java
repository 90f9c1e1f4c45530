package com.dorlario.cgupay.model;

/**
 * 缴费信息：无支付模式（paymodel为N）
 */
public class PayResultInfo {

	private String nonce;
	private String orderRef;
	private String payAmount;
	private String payStatus;
	private String payTime;
	private String payType;
	private String refundAmount;
	private String refundStatus;
	private String sign;

	public void setNonce(String nonce) {
		this.nonce = nonce;
	}

	public void setOrderRef(String orderRef) {
		this.orderRef = orderRef;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(String refundAmount) {
		this.refundAmount = refundAmount;
	}

	public String getRefundStatus() {
		return refundStatus;
	}

	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
