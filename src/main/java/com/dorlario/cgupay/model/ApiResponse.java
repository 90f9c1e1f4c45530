/*
 * Bean for agreement content with merchant, item and record ids and a title. merchId and id can
 * only be written here, while the item id, content and title can also be read.
 */
package com.dorlario.cgupay.model;

/**
 * 代扣协议内容（getProxyPayContent）
 */
public class ApiResponse {

	private String merchId;
	private String content;
	private String itemId;
	private String id;
	private String title;

	public void setMerchId(String merchId) {
		this.merchId = merchId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
