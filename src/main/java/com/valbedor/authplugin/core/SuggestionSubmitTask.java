package com.valbedor.authplugin.core;

import android.app.Activity;

import java.util.HashMap;

/**
 * 提交意见反馈（服务suggestion），成功后关闭反馈页。
 */
public class SuggestionSubmitTask extends AuthTask {

	public SuggestionSubmitTask(Activity activity, String content, String sessionId, String userId,
			String appVersion, String phone) {
		super(activity, "suggestion", "Suggestion");
		put("sessionId", sessionId);
		put("userId", userId);
		put("appVersion", appVersion);
		put("content", content);
		put("phone", phone);
	}

	@Override
	protected void onResult(HashMap<String, String> rsp) {
		if (isSuccess(rsp)) {
			toast("提交成功，感谢您的宝贵意见！");
			activity.finish();
		} else {
			toastFailure(rsp);
		}
	}
}
