/*
 * Holds the sign-up confirmation data for withholding: bank, card and account numbers, holder and
 * identity data, a region, merchant, item and terminal ids, a contract number, a signature and
 * notify URL, and two origin flags. It implements Serializable, so Java serialization can write
 * and restore instances. Many fields have only a getter or only a setter, so through this class
 * some values can be set but not read, and others can be read but are never assigned.
 */
package com.dorlario.cgupay.model;

import java.io.Serializable;

/**
 * 代扣签约确认信息
 */
public class ProxyPayRequest implements Serializable {

	/**
	 * A fixed serial version lets streams with a matching id deserialize even after fields change.
	 * Fields missing from such a stream get their defaults: null for strings, false for booleans.
	 */
	private static final long serialVersionUID = 1L;

	private String accountNo;
	/**
	 * amount has a getter but no setter, and nothing here assigns it, so through this class it
	 * reads null.
	 */
	private String amount;
	private String bankBranch;
	private String bankCardId;
	/**
	 * bankCardNo, cardNo and accountNo are three separate fields, and no rule here links them.
	 * cardNo has only a setter.
	 */
	private String bankCardNo;
	private String bankCode;
	private String bankName;
	/**
	 * branchName and bankBranch both exist independently, and each must be set on its own.
	 */
	private String branchName;
	/**
	 * cardHolder, holderName and payerName are separate name fields, and setting one does not fill
	 * the others.
	 */
	private String cardHolder;
	private String cardNo;
	/**
	 * cardType, contractNo, idType, payType and sign have getters only, so this class never gives
	 * them a value.
	 */
	private String cardType;
	private String city;
	private String contractNo;
	private String district;
	/**
	 * Both flags start false because they are primitive booleans. fromWithSign has only a setter,
	 * while fromWithhold can also be read.
	 */
	private boolean fromWithhold;
	private boolean fromWithSign;
	private String holderName;
	private String idNo;
	private String idType;
	private String itemId;
	private String merchantId;
	private String mobile;
	/**
	 * The notify URL is stored as given, with no format check.
	 */
	private String notifyUrl;
	private String payBankCode;
	private String payerName;
	private String payType;
	private String phone;
	private String province;
	private String sign;
	private String signId;
	private String terminalId;
	/**
	 * userCode and userName have setters but no getters.
	 */
	private String userCode;
	private String userName;

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getAmount() {
		return amount;
	}

	public String getBankBranch() {
		return bankBranch;
	}

	public void setBankBranch(String bankBranch) {
		this.bankBranch = bankBranch;
	}

	public String getBankCardId() {
		return bankCardId;
	}

	public void setBankCardId(String bankCardId) {
		this.bankCardId = bankCardId;
	}

	public String getBankCardNo() {
		return bankCardNo;
	}

	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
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

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getCardHolder() {
		return cardHolder;
	}

	public void setCardHolder(String cardHolder) {
		this.cardHolder = cardHolder;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardType() {
		return cardType;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getContractNo() {
		return contractNo;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public boolean getFromWithhold() {
		return fromWithhold;
	}

	public void setFromWithhold(boolean fromWithhold) {
		this.fromWithhold = fromWithhold;
	}

	public void setFromWithSign(boolean fromWithSign) {
		this.fromWithSign = fromWithSign;
	}

	public String getHolderName() {
		return holderName;
	}

	public void setHolderName(String holderName) {
		this.holderName = holderName;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getIdType() {
		return idType;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getPayBankCode() {
		return payBankCode;
	}

	public void setPayBankCode(String payBankCode) {
		this.payBankCode = payBankCode;
	}

	public String getPayerName() {
		return payerName;
	}

	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}

	public String getPayType() {
		return payType;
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

	public String getSign() {
		return sign;
	}

	public String getSignId() {
		return signId;
	}

	public void setSignId(String signId) {
		this.signId = signId;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
