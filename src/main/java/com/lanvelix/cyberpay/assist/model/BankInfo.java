/*
 * Holds one bank card's data as plain strings: account number, bank identifiers, card type, the
 * credentials entered for payment, limit amounts and status flags. Keeping it all in strings lets
 * the whole object be serialized and carried between screens. Nothing here is parsed or validated.
 * Amounts and flags keep whatever text the caller stores, and every field starts as null.
 */
package com.lanvelix.cyberpay.assist.model;

import java.io.Serializable;

/**
 * 银行卡信息（以 extra "bankInfo" 在页面间传递）
 */
public class BankInfo implements Serializable {

	/**
	 * Accessor names don't match the field spelling: getACCNO and setACCNO serve accno. Any lookup
	 * by property name must use the accessor form.
	 */
	private String accno;
	private String bankname;
	private String bankno;
	private String bankImgName;
	private String bankType;
	private String cardtype;
	/**
	 * The card password, CVN and validity date are kept in the object. None of the fields is
	 * transient, so they are included when it is serialized.
	 */
	private String cardPWD;
	private String creditCardCVN;
	private String creditCardValidDate;
	/**
	 * Limit and amount fields like this one stay strings. Comparing them as numbers needs parsing
	 * by the caller, and an unset field returns null rather than "".
	 */
	private String ctoc_DayLimitMoney;
	private String daytranamt;
	private String mobile;
	private String pwdfreeflag;
	private String signflag;
	private String singlelmtamt;
	private String smallPay_DayLimitMoney;
	private String totallmtamt;
	private String upFLAG;
	private String accnonotag;
	private String cstno;
	private String checkFlag;
	private String ibsbankno;

	/**
	 * Fixed serial version, so instances written under this class definition still read back after
	 * compatible field changes. Changing the number breaks reading instances serialized earlier.
	 */
	private static final long serialVersionUID = 1L;

	public String getACCNO() {
		return accno;
	}

	public void setACCNO(String accno) {
		this.accno = accno;
	}

	public String getBANKNAME() {
		return bankname;
	}

	public void setBANKNAME(String bankname) {
		this.bankname = bankname;
	}

	public String getBANKNO() {
		return bankno;
	}

	public void setBANKNO(String bankno) {
		this.bankno = bankno;
	}

	public String getBankImgName() {
		return bankImgName;
	}

	public void setBankImgName(String bankImgName) {
		this.bankImgName = bankImgName;
	}

	public String getBankType() {
		return bankType;
	}

	public void setBankType(String bankType) {
		this.bankType = bankType;
	}

	public String getCARDTYPE() {
		return cardtype;
	}

	public void setCARDTYPE(String cardtype) {
		this.cardtype = cardtype;
	}

	public String getCardPWD() {
		return cardPWD;
	}

	public void setCardPWD(String cardPWD) {
		this.cardPWD = cardPWD;
	}

	public String getCreditCardCVN() {
		return creditCardCVN;
	}

	public void setCreditCardCVN(String creditCardCVN) {
		this.creditCardCVN = creditCardCVN;
	}

	public String getCreditCardValidDate() {
		return creditCardValidDate;
	}

	public void setCreditCardValidDate(String creditCardValidDate) {
		this.creditCardValidDate = creditCardValidDate;
	}

	public String getCtoc_DayLimitMoney() {
		return ctoc_DayLimitMoney;
	}

	public void setCtoc_DayLimitMoney(String ctoc_DayLimitMoney) {
		this.ctoc_DayLimitMoney = ctoc_DayLimitMoney;
	}

	public String getDAYTRANAMT() {
		return daytranamt;
	}

	public void setDAYTRANAMT(String daytranamt) {
		this.daytranamt = daytranamt;
	}

	public String getMOBILE() {
		return mobile;
	}

	public void setMOBILE(String mobile) {
		this.mobile = mobile;
	}

	public String getPWDFREEFLAG() {
		return pwdfreeflag;
	}

	public void setPWDFREEFLAG(String pwdfreeflag) {
		this.pwdfreeflag = pwdfreeflag;
	}

	public String getSIGNFLAG() {
		return signflag;
	}

	public void setSIGNFLAG(String signflag) {
		this.signflag = signflag;
	}

	public String getSINGLELMTAMT() {
		return singlelmtamt;
	}

	public void setSINGLELMTAMT(String singlelmtamt) {
		this.singlelmtamt = singlelmtamt;
	}

	public String getSmallPay_DayLimitMoney() {
		return smallPay_DayLimitMoney;
	}

	public void setSmallPay_DayLimitMoney(String smallPay_DayLimitMoney) {
		this.smallPay_DayLimitMoney = smallPay_DayLimitMoney;
	}

	public String getTOTALLMTAMT() {
		return totallmtamt;
	}

	public void setTOTALLMTAMT(String totallmtamt) {
		this.totallmtamt = totallmtamt;
	}

	public String getUpFLAG() {
		return upFLAG;
	}

	public void setUpFLAG(String upFLAG) {
		this.upFLAG = upFLAG;
	}

	public void setACCNONOTAG(String accnonotag) {
		this.accnonotag = accnonotag;
	}

	public void setCSTNO(String cstno) {
		this.cstno = cstno;
	}

	public void setCheckFlag(String checkFlag) {
		this.checkFlag = checkFlag;
	}

	public void setIbsbankno(String ibsbankno) {
		this.ibsbankno = ibsbankno;
	}
}
