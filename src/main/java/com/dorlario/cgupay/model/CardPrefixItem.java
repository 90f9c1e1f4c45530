/*
 * Bean mapping a card number prefix to a bank code and card type. Only bankCode has a getter; the
 * prefix, type and type name can be set but not read through this class.
 */
package com.dorlario.cgupay.model;

/**
 * 银行卡号前缀（bankcardprefixList）
 */
public class CardPrefixItem {

	private String bankCode;
	private String cardPrefix;
	private String cardType;
	private String cardTypeName;

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setCardPrefix(String cardPrefix) {
		this.cardPrefix = cardPrefix;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setCardTypeName(String cardTypeName) {
		this.cardTypeName = cardTypeName;
	}
}
