/*
 * Holds the outcome of an order operation: the transaction number, fee, payment route, the
 * merchant, item and category, user identifiers, the bank card and a list of active payments.
 * Getters return the stored references without copying.
 */
package com.dorlario.cgupay.model;

import java.util.ArrayList;

/**
 * 订单操作返回（orderOperate）
 */
public class OrderOperateResult {

	/**
	 * A raw ArrayList, so the compiler does not check element types and callers must cast each
	 * element they read. The getter hands out the same list, so changes made through it show up in
	 * this object.
	 */
	private ArrayList activePayments;
	private String bankCard;
	private String categoryId;
	private String categoryName;
	/**
	 * corpId and dkChannel have setters only, so they cannot be read back through this class.
	 */
	private String corpId;
	private String dkChannel;
	/**
	 * The active state is a string rather than a boolean.
	 */
	private String isActive;
	private String itemId;
	/**
	 * itemName and merchantCode are write-only here, while itemId and merchantName can be read.
	 */
	private String itemName;
	private String merchantCode;
	private String merchantId;
	private String merchantName;
	/**
	 * The fee is kept as text, so summing or comparing amounts needs parsing first, e.g. "10.5"
	 * becomes 10.5.
	 */
	private String payFee;
	private String payRouteId;
	private String transNo;
	private String userCodeName;
	/**
	 * userId has a setter but no getter. userName and userCodeName have both.
	 */
	private String userId;
	private String userName;

	public ArrayList getActivePayments() {
		return activePayments;
	}

	public void setActivePayments(ArrayList activePayments) {
		this.activePayments = activePayments;
	}

	public String getBankCard() {
		return bankCard;
	}

	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}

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

	public void setCorpId(String corpId) {
		this.corpId = corpId;
	}

	public void setDkChannel(String dkChannel) {
		this.dkChannel = dkChannel;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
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

	public String getPayFee() {
		return payFee;
	}

	public void setPayFee(String payFee) {
		this.payFee = payFee;
	}

	public String getPayRouteId() {
		return payRouteId;
	}

	public void setPayRouteId(String payRouteId) {
		this.payRouteId = payRouteId;
	}

	public String getTransNo() {
		return transNo;
	}

	public void setTransNo(String transNo) {
		this.transNo = transNo;
	}

	public String getUserCodeName() {
		return userCodeName;
	}

	public void setUserCodeName(String userCodeName) {
		this.userCodeName = userCodeName;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
