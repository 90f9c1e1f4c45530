/*
 * Request bean naming a category, item and merchant, plus an operation type. All four are strings
 * with getters and setters, and the bean checks no combination of them.
 */
package com.dorlario.cgupay.model;

/**
 * 常用缴费操作请求（activePaymentOperate）
 */
public class BankcardSignQueryRequest {

	private String categoryId;
	private String itemId;
	private String merchantId;
	/**
	 * The bean gives opType values no meaning and passes them through as set.
	 */
	private String opType;

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getOpType() {
		return opType;
	}

	public void setOpType(String opType) {
		this.opType = opType;
	}
}
