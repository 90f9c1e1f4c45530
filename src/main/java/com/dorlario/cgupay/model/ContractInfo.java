/*
 * Bean for a pending payment. It holds item, merchant and customer ids and names, user name
 * fields, a flag, the payable amount and fee, and two raw lists of pay routes and details. The
 * lists are untyped ArrayLists, so element types stay unchecked until a reader casts them. The
 * route list can only be set here, while the detail list can be set and read.
 */
package com.dorlario.cgupay.model;

import java.util.ArrayList;

/**
 * 缴费信息：待缴订单
 */
public class ContractInfo {

	private String itemId;
	private ArrayList payRouteList;
	private String flag;
	/**
	 * The getter returns the stored list itself, so a caller that changes that list changes this
	 * bean's data.
	 */
	private ArrayList detailList;
	private String userCodeName;
	private String merchId;
	private String merchName;
	/**
	 * Amount and fee are kept as strings and must be parsed before any arithmetic.
	 */
	private String rateFee;
	private String userName;
	private String payMoney;
	private String itemName;
	private String customerName;
	private String customerId;

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public void setPayRouteList(ArrayList payRouteList) {
		this.payRouteList = payRouteList;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public ArrayList getDetailList() {
		return detailList;
	}

	public void setDetailList(ArrayList detailList) {
		this.detailList = detailList;
	}

	public String getUserCodeName() {
		return userCodeName;
	}

	public void setUserCodeName(String userCodeName) {
		this.userCodeName = userCodeName;
	}

	public String getMerchId() {
		return merchId;
	}

	public void setMerchId(String merchId) {
		this.merchId = merchId;
	}

	public String getMerchName() {
		return merchName;
	}

	public void setMerchName(String merchName) {
		this.merchName = merchName;
	}

	public String getRateFee() {
		return rateFee;
	}

	public void setRateFee(String rateFee) {
		this.rateFee = rateFee;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
}
