/*
 * Bean of payment signing info. It holds the pay route's id and name, the pay model, a sign flag,
 * merchant, item and customer ids and names, user name fields, a pay flag and message, a return
 * message, and the bank card's number and id. All seventeen fields are strings with one getter and
 * one setter each, and the bean neither derives values nor checks that they fit together.
 */
package com.dorlario.cgupay.model;

/**
 * 缴费签约信息（paymentSignQuery/paymentSignOperate）
 */
public class ContractSignRequest {

	private String userName;
	private String userCodeName;
	private String payRouteName;
	private String payRouteId;
	/**
	 * The pay model is stored as text; this bean gives none of its values a meaning, so any
	 * branching on it happens in callers.
	 */
	private String payModel;
	/**
	 * The sign flag is a string too, so checks against it must compare strings, not numbers.
	 */
	private String signFlag;
	private String merchId;
	private String merchName;
	private String retMsg;
	private String customerId;
	private String itemName;
	private String itemId;
	private String customerName;
	/**
	 * payFlag and payMsg are set separately, so either one can be present without the other.
	 */
	private String payFlag;
	private String payMsg;
	/**
	 * The card number and card id are independent fields; setting one does not fill the other.
	 */
	private String bankCardNo;
	private String bankCardId;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserCodeName() {
		return userCodeName;
	}

	public void setUserCodeName(String userCodeName) {
		this.userCodeName = userCodeName;
	}

	public String getPayRouteName() {
		return payRouteName;
	}

	public void setPayRouteName(String payRouteName) {
		this.payRouteName = payRouteName;
	}

	public String getPayRouteId() {
		return payRouteId;
	}

	public void setPayRouteId(String payRouteId) {
		this.payRouteId = payRouteId;
	}

	public String getPayModel() {
		return payModel;
	}

	public void setPayModel(String payModel) {
		this.payModel = payModel;
	}

	public String getSignFlag() {
		return signFlag;
	}

	public void setSignFlag(String signFlag) {
		this.signFlag = signFlag;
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

	public String getRetMsg() {
		return retMsg;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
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

	public String getBankCardNo() {
		return bankCardNo;
	}

	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}

	public String getBankCardId() {
		return bankCardId;
	}

	public void setBankCardId(String bankCardId) {
		this.bankCardId = bankCardId;
	}
}
