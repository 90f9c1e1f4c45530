/*
 * Wraps the single notice id used to ask for one notice's detail.
 */
package com.dorlario.cgupay.model;

/**
 * 消息详情请求
 */
public class NoticeDetailRequest {

	private String noticeId;

	public String getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}
}
