/*
 * Pairs a return code with its message. Both are strings, and nothing here ties a code to a
 * particular message.
 */
package com.dorlario.cgupay.model;

/**
 * 返回码
 */
public class ResultCode {

	private String returnCode;
	private String returnMessage;

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public String getReturnMessage() {
		return returnMessage;
	}

	public void setReturnMessage(String returnMessage) {
		this.returnMessage = returnMessage;
	}
}
