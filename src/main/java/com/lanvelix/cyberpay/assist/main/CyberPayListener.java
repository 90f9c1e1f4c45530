package com.lanvelix.cyberpay.assist.main;

/**
 * 支付结果回调
 */
public interface CyberPayListener {

	/**
	 * 支付流程结束
	 * 
	 * @param result "01" 支付成功，"02" 支付失败，"03" 取消支付
	 */
	void onPayEnd(String result);
}
