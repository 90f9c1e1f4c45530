package com.lanvelix.cyberpay.assist.common;

/**
 * 登录前业务的交易码
 */
public class BLHead {

	/** 更改签约状态（与 ReplenishPhoneNumber 送同一报文的交易） */
	public static final String SIGN_INQ = "UUUSRMOD";
}
