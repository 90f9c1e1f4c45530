/*
 * Carries the filters and paging values for a merchant search, all as plain strings. Nothing is
 * checked or converted here, so empty, null or non-numeric paging values pass through unchanged.
 */
package com.dorlario.cgupay.model;

/**
 * 商户查询请求（merchQuery）
 */
public class MerchQueryRequest {

	/**
	 * Only a getter is declared and nothing in this class assigns the name, so it stays null
	 * through this class.
	 */
	private String merchName;
	/**
	 * Paging values are text, so any number check or arithmetic belongs to the caller.
	 */
	private String offset;
	private String start;
	private String status;
	private String typeId;

	public String getMerchName() {
		return merchName;
	}

	public String getOffset() {
		return offset;
	}

	public void setOffset(String offset) {
		this.offset = offset;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
}
