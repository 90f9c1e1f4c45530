/*
 * Background task that fetches the captcha image with the given parameters and stores it in the
 * activity's captchaBitmap field. It signals the result with message 200 for a loaded image or 201
 * for failure. bussnessHandlerMassage then either shows the image or the connection-error dialog.
 */
package com.lanvelix.cyberpay.assist.ui;

import com.lanvelix.cyberpay.assist.common.manager.FrameworkManager;
import com.lanvelix.cyberpay.assist.common.util.LoggerUtil;

import java.util.HashMap;

class FindPasswordActivity$4 implements Runnable {
	private final HashMap requestParams;
	final FindPasswordActivity activity;

	FindPasswordActivity$4(final FindPasswordActivity activity,
			final HashMap requestParams) {
		this.activity = activity;
		this.requestParams = requestParams;
	}

	public void run() {
		try {
			// A null bitmap leads to 201. An exception is logged and also treated as a failed
			// load, sending 201.
			activity.captchaBitmap = FrameworkManager.requestBitmap(
					requestParams, "getValidate");

			LoggerUtil.debug("    获取  验证码   : " + activity.captchaBitmap);

			if (null != activity.captchaBitmap) {
				activity.handler
						.sendEmptyMessage(200);
			} else {
				activity.handler.sendEmptyMessage(201);
			}
		} catch (Exception e) {
			LoggerUtil.debug("    获取  验证码      异常处理     " + e);
			// Resetting the field means onClick's null check then reports that no image is loaded,
			// rather than accepting an earlier image.
			activity.captchaBitmap = null;
			activity.handler.sendEmptyMessage(201);
		}
	}
}
