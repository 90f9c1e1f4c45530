/*
 * Keeps one process-wide SMS verification code and its serial number. getInstance lazily creates
 * the single object under a class lock. clear resets both fields to "", so readers never get null
 * from it.
 */
package com.lanvelix.cyberpay.assist.model;

/**
 * 短信验证码信息（流水号、验证码）
 */
public class CheckVercodeInfo {

	private static CheckVercodeInfo instance = null;

	private String vercodeID = "";
	private String vercodeNumber = "";

	public static synchronized CheckVercodeInfo getInstance() {
		if (instance == null) {
			instance = new CheckVercodeInfo();
		}
		return instance;
	}

	public void clear() {
		vercodeID = "";
		vercodeNumber = "";
	}

	public String getVercodeID() {
		return vercodeID;
	}

	public void setVercodeID(String vercodeID) {
		this.vercodeID = vercodeID;
	}

	public String getVercodeNumber() {
		return vercodeNumber;
	}

	public void setVercodeNumber(String vercodeNumber) {
		this.vercodeNumber = vercodeNumber;
	}
}
