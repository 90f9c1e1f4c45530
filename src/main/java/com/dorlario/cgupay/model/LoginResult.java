/*
 * Bean for login data: lists of frequent payments, bound cards, bank limits, card prefixes and
 * result codes, two auth strings, and unpaid and unread counts. The lists are raw ArrayLists, so
 * element types are known only when a caller casts them. The card prefix list has a setter but no
 * getter.
 */
package com.dorlario.cgupay.model;

import java.util.ArrayList;

/**
 * 登录返回信息
 */
public class LoginResult {

	private ArrayList activePayments;
	private String authMer;
	private String authNo;
	private ArrayList bankcards;
	private ArrayList bankLimits;
	private ArrayList cardPrefixes;
	private ArrayList resuCodes;
	/**
	 * Counts are strings, so any display or comparison must parse them first; a null count means
	 * none was set.
	 */
	private String unpayCount;
	private String unreadNoticeCount;

	public ArrayList getActivePayments() {
		return activePayments;
	}

	public void setActivePayments(ArrayList activePayments) {
		this.activePayments = activePayments;
	}

	public String getAuthMer() {
		return authMer;
	}

	public void setAuthMer(String authMer) {
		this.authMer = authMer;
	}

	public String getAuthNo() {
		return authNo;
	}

	public void setAuthNo(String authNo) {
		this.authNo = authNo;
	}

	public ArrayList getBankcards() {
		return bankcards;
	}

	public void setBankcards(ArrayList bankcards) {
		this.bankcards = bankcards;
	}

	public ArrayList getBankLimits() {
		return bankLimits;
	}

	public void setBankLimits(ArrayList bankLimits) {
		this.bankLimits = bankLimits;
	}

	public void setCardPrefixes(ArrayList cardPrefixes) {
		this.cardPrefixes = cardPrefixes;
	}

	public ArrayList getResuCodes() {
		return resuCodes;
	}

	public void setResuCodes(ArrayList resuCodes) {
		this.resuCodes = resuCodes;
	}

	public String getUnpayCount() {
		return unpayCount;
	}

	public void setUnpayCount(String unpayCount) {
		this.unpayCount = unpayCount;
	}

	public String getUnreadNoticeCount() {
		return unreadNoticeCount;
	}

	public void setUnreadNoticeCount(String unreadNoticeCount) {
		this.unreadNoticeCount = unreadNoticeCount;
	}
}
