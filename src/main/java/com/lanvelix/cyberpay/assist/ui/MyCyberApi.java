package com.lanvelix.cyberpay.assist.ui;

import com.lanvelix.cyberpay.assist.model.ResponseInfo;

import org.json.JSONObject;

/**
 * 用户相关的业务接口（由 MyCyberFactory 创建）
 */
public interface MyCyberApi {

	/**
	 * 签署用户协议（更改签约状态）
	 */
	ResponseInfo setSignAgreement(JSONObject request);
}
