/*
 * Bean for one frequently used payment entry. It holds ids and names for its category, item and
 * merchant, a pay flag with its message, and user name fields. Every field is a String with a
 * plain getter and setter and no checks, so values, including null, stay exactly as set.
 */
package com.dorlario.cgupay.model;

/**
 * 常用缴费项目（activePaymentList）
 */
public class ActivePaymentItem {

	/**
	 * Ids are strings, so leading zeros or non-numeric codes are kept unchanged.
	 */
	private String categoryId;
	private String categoryName;
	private String itemId;
	private String itemName;
	private String merchantId;
	private String merchantName;
	/**
	 * The flag is only stored as text; this bean gives its values no meaning.
	 */
	private String payFlag;
	private String payMsg;
	private String userCodeName;
	private String userName;

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getPayFlag() {
		return payFlag;
	}

	public void setPayFlag(String payFlag) {
		this.payFlag = payFlag;
	}

	public String getPayMsg() {
		return payMsg;
	}

	public void setPayMsg(String payMsg) {
		this.payMsg = payMsg;
	}

	public String getUserCodeName() {
		return userCodeName;
	}

	public void setUserCodeName(String userCodeName) {
		this.userCodeName = userCodeName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
