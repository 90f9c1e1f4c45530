/*
 * Holds the payment info returned when there is no pay mode: customer, merchant, item and user
 * fields plus a return message. Several fields are write-only here.
 */
package com.dorlario.cgupay.model;

/**
 * 缴费信息：无支付模式（paymodel为N）
 */
public class PayResultInfo {

	/**
	 * userName and merchId have setters only. The customer and merchant names can be read.
	 */
	private String userName;
	private String merchId;
	private String customerId;
	private String merchName;
	private String itemName;
	/**
	 * itemId is write-only, while itemName has both accessors.
	 */
	private String itemId;
	private String customerName;
	/**
	 * The return message is stored and returned unchanged.
	 */
	private String retMsg;
	/**
	 * userCodeName has a setter but no getter in this class.
	 */
	private String userCodeName;

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setMerchId(String merchId) {
		this.merchId = merchId;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getMerchName() {
		return merchName;
	}

	public void setMerchName(String merchName) {
		this.merchName = merchName;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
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

	public String getRetMsg() {
		return retMsg;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}

	public void setUserCodeName(String userCodeName) {
		this.userCodeName = userCodeName;
	}
}
