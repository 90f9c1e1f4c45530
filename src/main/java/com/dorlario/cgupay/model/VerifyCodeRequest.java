/*
 * Holds the single opType string of an SMS code request, unchecked.
 */
package com.dorlario.cgupay.model;

/**
 * 获取短信验证码请求
 */
public class VerifyCodeRequest {

	private String opType;

	public String getOpType() {
		return opType;
	}

	public void setOpType(String opType) {
		this.opType = opType;
	}
}
