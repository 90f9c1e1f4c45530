/*
 * Holds one row of a message list: the notice id, title, type, summary and content, a read flag, a
 * related transaction number, a phone number and a timestamp. Every value is a string, and getters
 * return the stored reference as is.
 */
package com.dorlario.cgupay.model;

/**
 * 消息列表项（noticeQuery）
 */
public class MessageItem {

	/**
	 * The timestamp is stored as unparsed text, and only a setter is declared for it.
	 */
	private String msgDateTime;
	private String noticeContent;
	private String noticeId;
	private String noticeInfo;
	private String noticeTitle;
	private String noticeType;
	/**
	 * Only a setter is declared, so the phone number can be written here but not read back through
	 * this class.
	 */
	private String phoneNumber;
	/**
	 * The read state is a string rather than a boolean, so callers must compare it against
	 * whatever marker values the data uses.
	 */
	private String readFlag;
	private String transNo;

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

	public String getReadFlag() {
		return readFlag;
	}

	public void setReadFlag(String readFlag) {
		this.readFlag = readFlag;
	}

	public String getTransNo() {
		return transNo;
	}

	public void setTransNo(String transNo) {
		this.transNo = transNo;
	}
}
