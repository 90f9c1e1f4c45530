/*
 * One entry of limits for a card type and authentication type, holding single and daily amounts
 * and an override flag as unparsed strings. All fields start as null.
 */
package com.lanvelix.cyberpay.assist.model;

/**
 * 系统参数中按卡类型、认证方式的限额
 */
public class SystemCardInfo {

	private String riskLevel;
	private String cardType;
	private String authType;
	private String singleLmtamt;
	private String dayLmtamt;
	private String isOverride;

	public void setRiskLevel(String riskLevel) {
		this.riskLevel = riskLevel;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}

	/**
	 * The limits stay strings, so compare them as numbers only after parsing. An unset limit
	 * returns null.
	 */
	public String getSingleLmtamt() {
		return singleLmtamt;
	}

	public void setSingleLmtamt(String singleLmtamt) {
		this.singleLmtamt = singleLmtamt;
	}

	public String getDayLmtamt() {
		return dayLmtamt;
	}

	public void setDayLmtamt(String dayLmtamt) {
		this.dayLmtamt = dayLmtamt;
	}

	public String getIsOverride() {
		return isOverride;
	}

	public void setIsOverride(String isOverride) {
		this.isOverride = isOverride;
	}
}
