package com.dorlario.cgupay.model;

/**
 * 缴费签约查询请求（paymentSignQuery）
 */
public class RequestIdBean {

	private String requestId;

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
}
