/*
 * Pairs a title with body text. Both are plain strings with a getter and a setter each.
 */
package com.dorlario.cgupay.model;

/**
 * 代扣协议查询请求（getProxyPayContent）
 */
public class NoticeItem {

	private String content;
	private String title;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
