/*
 * Bean of payment info for an item that needs card binding. It holds item, merchant and customer
 * ids and names, the payer's card and identity numbers, the cardholder name, user name fields, two
 * flags and a return message. All fourteen fields are strings with plain accessors, and the bean
 * derives nothing and enforces no link between them.
 */
package com.dorlario.cgupay.model;

/**
 * 缴费信息：需绑卡签约（paymodel为1）
 */
public class CardBindRequest {

	/**
	 * Message text stored exactly as given, including null.
	 */
	private String retMsg;
	private String itemId;
	/**
	 * Identity and card numbers are held in full; nothing in this bean trims or masks them.
	 */
	private String idCardNo;
	private String bankCardNo;
	private String customerName;
	/**
	 * flag and signFlag are separate fields; setting one leaves the other unchanged.
	 */
	private String flag;
	private String customerId;
	private String cardHolderName;
	private String merchId;
	private String userCodeName;
	private String signFlag;
	private String merchName;
	private String itemName;
	private String userName;

	public String getRetMsg() {
		return retMsg;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public String getBankCardNo() {
		return bankCardNo;
	}

	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCardHolderName() {
		return cardHolderName;
	}

	public void setCardHolderName(String cardHolderName) {
		this.cardHolderName = cardHolderName;
	}

	public String getMerchId() {
		return merchId;
	}

	public void setMerchId(String merchId) {
		this.merchId = merchId;
	}

	public String getUserCodeName() {
		return userCodeName;
	}

	public void setUserCodeName(String userCodeName) {
		this.userCodeName = userCodeName;
	}

	public String getSignFlag() {
		return signFlag;
	}

	public void setSignFlag(String signFlag) {
		this.signFlag = signFlag;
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

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
