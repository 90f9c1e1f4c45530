/*
 * Returns an implementation for a requested interface class. Only MyCyberApi is known; any other
 * class, including null, gets null, so callers cast the result and check it.
 */
package com.lanvelix.cyberpay.assist.ui;

import com.lanvelix.cyberpay.assist.common.manager.FrameworkManager;
import com.lanvelix.cyberpay.assist.common.util.LoggerUtil;
import com.lanvelix.cyberpay.assist.model.ResponseInfo;

import org.json.JSONObject;

/**
 * 业务接口的创建工厂，在调用线程上同步请求
 */
public class MyCyberFactory {

	public static Object create(Class apiClass) {
		if (MyCyberApi.class.equals(apiClass)) {
			return new MyCyberApi() {

				public ResponseInfo setSignAgreement(JSONObject request) {
					ResponseInfo responseInfo = new ResponseInfo();
					try {
						JSONObject response = FrameworkManager.requestBL(request, "UUUSRMOD");
						LoggerUtil.debug("签署协议返回：" + response);
						// An exception leaves the empty ResponseInfo above as the result, so
						// failure shows only through that object's own success flag.
						responseInfo = FrameworkManager.getResponseInfo(response);
					} catch (Exception e) {
					}
					return responseInfo;
				}
			};
		}
		return null;
	}
}
