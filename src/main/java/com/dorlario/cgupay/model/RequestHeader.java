/*
 * Holds the header fields sent with requests: app and user class, the app and protocol versions, a
 * device id, a mobile number, a token, a balance and a reserved value. All are strings.
 */
package com.dorlario.cgupay.model;

/**
 * 请求公共头
 */
public class RequestHeader {

	/**
	 * appClass, reserved and userClass have getters but no setters. Nothing here assigns them, so
	 * through this class they read null.
	 */
	private String appClass;
	private String appVersion;
	/**
	 * The balance is kept as text, so any arithmetic needs parsing first.
	 */
	private String balance;
	private String deviceId;
	private String mobile;
	private String reserved;
	/**
	 * The token is stored and returned exactly as set.
	 */
	private String tokenId;
	private String userClass;
	private String version;

	public String getAppClass() {
		return appClass;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getReserved() {
		return reserved;
	}

	public String getTokenId() {
		return tokenId;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public String getUserClass() {
		return userClass;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
