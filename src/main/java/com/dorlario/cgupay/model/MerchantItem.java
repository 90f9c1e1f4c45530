/*
 * Holds one merchant entry from a search result: an id, a name and an initial.
 */
package com.dorlario.cgupay.model;

/**
 * 商户（merchQuery返回）
 */
public class MerchantItem {

	private String merchantId;
	/**
	 * Only a setter is declared, so code outside the class can write the initial but cannot read
	 * it back through an accessor.
	 */
	private String merchantInitial;
	private String merchantName;

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setMerchantInitial(String merchantInitial) {
		this.merchantInitial = merchantInitial;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}
}
