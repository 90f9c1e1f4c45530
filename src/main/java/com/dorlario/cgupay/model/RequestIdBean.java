/*
 * Wraps a single bank card id used as a lookup key.
 */
package com.dorlario.cgupay.model;

/**
 * 缴费签约查询请求（paymentSignQuery）
 */
public class RequestIdBean {

	private String bankCardId;

	public String getBankCardId() {
		return bankCardId;
	}

	public void setBankCardId(String bankCardId) {
		this.bankCardId = bankCardId;
	}
}
