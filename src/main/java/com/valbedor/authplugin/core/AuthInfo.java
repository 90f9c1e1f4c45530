/*
 * Plain mutable holder of the seven string parameters of one authentication request. Each property
 * has a getter and setter that store the reference without checks, so any value may be null until
 * set. Nothing in it validates or formats the values.
 */
package com.valbedor.authplugin.core;

/**
 * 一次认证上送的参数。
 */
public class AuthInfo {
	private String merchantId;
	private String authParam;
	private String name;
	private String idType;
	private String idNo;
	private String cardNo;
	private String phone;

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getAuthParam() {
		return authParam;
	}

	public void setAuthParam(String authParam) {
		this.authParam = authParam;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
