/*
 * Handler that registers a push alias with JPush when it receives message 1001, whose obj carries
 * the alias string. LoginTagAliasCallback reports the outcome and, on a timeout, posts 1001 back
 * here to retry.
 */
package com.dorlario.cgupay.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

class LoginAliasHandler extends Handler {

	final Login_Activity activity;

	LoginAliasHandler(Login_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1001:
			Log.d(Login_Activity.TAG, "Set alias in handler.");
			JPushInterface
					.setAliasAndTags(activity.getApplicationContext(),
							(String) msg.obj, null, activity.tagAliasCallback);
			break;

		default:
			Log.i(Login_Activity.TAG, "Unhandled msg - " + msg.what);
		}
	}
}
