/*
 * Sends a logout request off the calling thread and reports back to the given Handler: message
 * 5673 on success, or 5674 carrying a ResponseInfo otherwise. When a progress dialog is requested,
 * its message is sent before the worker starts.
 */
package com.lanvelix.cyberpay.assist.common.util.bussness;

import android.os.Handler;
import android.os.Message;

import com.lanvelix.cyberpay.assist.common.manager.FrameworkManager;
import com.lanvelix.cyberpay.assist.common.util.LoggerUtil;
import com.lanvelix.cyberpay.assist.common.util.ThreadUtil;
import com.lanvelix.cyberpay.assist.model.ResponseInfo;
import com.lanvelix.cyberpay.assist.ui.BaseActivity;

import org.json.JSONObject;

/**
 * 退出登录请求：成功发送 5673，失败发送 5674（obj 为 ResponseInfo）
 */
public class LogoutRequestUtil {

	public static final int WHAT_MSG_LOGOUT_OK = 5673;
	public static final int WHAT_MSG_LOGOUT_NG = 5674;

	/**
	 * @param handler 结果通知
	 * @param showProgress 是否先通知界面显示进度框（900）
	 */
	public static void requestLogout(final Handler handler, boolean showProgress) {
		if (showProgress) {
			handler.sendEmptyMessage(BaseActivity.WHAT_MSG_SHOW_PROGRESSDIALOG);
		}
		ThreadUtil.run(new Runnable() {

			public void run() {
				// Starts as an empty ResponseInfo, so an exception still yields a failure message
				// whose toString falls back to the generic network error text.
				ResponseInfo responseInfo = new ResponseInfo();
				try {
					JSONObject response = FrameworkManager.request(FrameworkManager.createReq(), "logout");
					LoggerUtil.debug("退出登录返回：" + response);
					responseInfo = FrameworkManager.getResponseInfo(response);
					// An unsuccessful reply falls through to the failure message with the server's
					// codes attached.
					if (responseInfo.isSuccsess()) {
						handler.sendEmptyMessage(WHAT_MSG_LOGOUT_OK);
						return;
					}
				} catch (Exception e) {
				}
				Message msg = handler.obtainMessage();
				msg.what = WHAT_MSG_LOGOUT_NG;
				msg.obj = responseInfo;
				handler.sendMessage(msg);
			}
		});
	}
}
