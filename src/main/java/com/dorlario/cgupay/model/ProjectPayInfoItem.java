/*
 * Holds the payment details for withholding sign-up in one flat object: account and card numbers,
 * the card holder and bank data, a province, city, district and address, ids for the merchant,
 * item and category, contact and identity data, a terminal id, a secret, a sign URL, a message and
 * a flag. Every field is a string. Most have both accessors, but signUrl and userId have setters
 * only. Getters return values exactly as stored, with no masking or formatting.
 */
package com.dorlario.cgupay.model;

/**
 * 代扣签约缴费信息
 */
public class ProjectPayInfoItem {

	/**
	 * accountNo and cardNo are separate fields, and nothing here ties one to the other.
	 */
	private String accountNo;
	/**
	 * The address parts are independent strings, and no format or completeness is checked.
	 */
	private String address;
	/**
	 * bankBranch, bankCode and bankName are kept apart. A caller that needs a consistent bank must
	 * set all three.
	 */
	private String bankBranch;
	private String bankCode;
	private String bankName;
	/**
	 * The card holder name is stored as given.
	 */
	private String cardHolder;
	private String cardNo;
	private String categoryId;
	private String categoryName;
	private String city;
	private String district;
	/**
	 * The flag is free text, so its meaning rests with whoever sets it.
	 */
	private String flag;
	/**
	 * The identity number is kept as text. Leading zeros and letters survive because it is never
	 * parsed as a number.
	 */
	private String idNo;
	private String itemId;
	private String itemName;
	private String merchantId;
	private String merchantName;
	private String merchantNo;
	/**
	 * message holds text from the result alongside the data fields.
	 */
	private String message;
	private String phone;
	private String province;
	/**
	 * The secret is a plain string, and getSecret returns it unchanged.
	 */
	private String secret;
	/**
	 * signUrl has a setter but no getter, so this class cannot hand it back.
	 */
	private String signUrl;
	/**
	 * The terminal id is stored as given.
	 */
	private String terminalId;
	private String userCodeName;
	/**
	 * userId is write-only here, while userName and userCodeName are readable.
	 */
	private String userId;
	private String userName;

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBankBranch() {
		return bankBranch;
	}

	public void setBankBranch(String bankBranch) {
		this.bankBranch = bankBranch;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getCardHolder() {
		return cardHolder;
	}

	public void setCardHolder(String cardHolder) {
		this.cardHolder = cardHolder;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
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

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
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

	public String getMerchantNo() {
		return merchantNo;
	}

	public void setMerchantNo(String merchantNo) {
		this.merchantNo = merchantNo;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public void setSignUrl(String signUrl) {
		this.signUrl = signUrl;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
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
