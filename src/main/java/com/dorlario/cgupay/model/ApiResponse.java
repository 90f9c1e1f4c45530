package com.dorlario.cgupay.model;

/**
 * 代扣协议内容（getProxyPayContent）
 */
public class ApiResponse {

	private String code;
	private String createdAt;
	private String message;
	private String orderId;
	private String status;

	public void setCode(String code) {
		this.code = code;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
