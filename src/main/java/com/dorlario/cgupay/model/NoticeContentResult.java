/*
 * Holds the full detail of one notice. It repeats the list-row fields and adds item, merchant and
 * time values. Several fields have only a setter or only a getter, so this class cannot round-trip
 * every value.
 */
package com.dorlario.cgupay.model;

/**
 * 消息详情（noticeContentQuery）
 */
public class NoticeContentResult {

	/**
	 * Item and merchant names have setters but no getters.
	 */
	private String itemName;
	private String merchantName;
	private String msgDateTime;
	private String noticeContent;
	private String noticeId;
	private String noticeInfo;
	private String noticeTitle;
	private String noticeType;
	/**
	 * The phone number has a setter but no getter.
	 */
	private String phoneNumber;
	/**
	 * Only a getter is declared and nothing here assigns this field, so through this class it
	 * reads null. It is separate from msgDateTime, which has both accessors.
	 */
	private String time;

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getMsgDateTime() {
		return msgDateTime;
	}

	public void setMsgDateTime(String msgDateTime) {
		this.msgDateTime = msgDateTime;
	}

	public String getNoticeContent() {
		return noticeContent;
	}

	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}

	public String getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}

	public String getNoticeInfo() {
		return noticeInfo;
	}

	public void setNoticeInfo(String noticeInfo) {
		this.noticeInfo = noticeInfo;
	}

	public String getNoticeTitle() {
		return noticeTitle;
	}

	public void setNoticeTitle(String noticeTitle) {
		this.noticeTitle = noticeTitle;
	}

	public String getNoticeType() {
		return noticeType;
	}

	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getTime() {
		return time;
	}

}
