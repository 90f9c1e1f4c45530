/*
 * Serializable bean describing a payment item. It holds merchant and item ids and names, customer
 * and user name fields, pay-for, pay model, pay cases, a minimum pay value and an app memo.
 * Because it is Serializable it can be put in an Intent extra or Bundle, and since every field is
 * a String the whole object works with default Java serialization.
 */
package com.dorlario.cgupay.model;

import java.io.Serializable;

/**
 * 缴费项目（projectQuery返回）
 */
public class DeviceInfo implements Serializable {

	/**
	 * Fixed at 1 so serialized forms stay readable after compatible edits; change it only when
	 * older serialized instances must be rejected.
	 */
	private static final long serialVersionUID = 1L;

	private String merchId;
	private String customerName;
	private String payFor;
	private String payModel;
	private String payCases;
	private String userCodeName;
	private String userName;
	private String appMemo;
	private String merchName;
	private String itemId;
	/**
	 * The minimum is a string, so any comparison with an amount needs parsing first.
	 */
	private String payMin;
	private String itemName;

	public String getMerchId() {
		return merchId;
	}

	public void setMerchId(String merchId) {
		this.merchId = merchId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getPayFor() {
		return payFor;
	}

	public void setPayFor(String payFor) {
		this.payFor = payFor;
	}

	public String getPayModel() {
		return payModel;
	}

	public void setPayModel(String payModel) {
		this.payModel = payModel;
	}

	public String getPayCases() {
		return payCases;
	}

	public void setPayCases(String payCases) {
		this.payCases = payCases;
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

	public String getAppMemo() {
		return appMemo;
	}

	public void setAppMemo(String appMemo) {
		this.appMemo = appMemo;
	}

	public String getMerchName() {
		return merchName;
	}

	public void setMerchName(String merchName) {
		this.merchName = merchName;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getPayMin() {
		return payMin;
	}

	public void setPayMin(String payMin) {
		this.payMin = payMin;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
}
