/*
 * Turns message 1001 from BaseActivity into a JPush setAlias call. The alias string travels in
 * msg.obj, and the result is reported to the activity's aliasCallback.
 */
package com.dorlario.cgupay;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

class AliasHandler extends Handler {
	final BaseActivity activity;
	AliasHandler(BaseActivity activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 设置别名
		case 1001:
			Log.d(BaseActivity.TAG, "Set alias in handler.");
			// 调用 JPush 接口来设置别名。
			JPushInterface.setAlias(activity.getApplicationContext(),
					(String) msg.obj, activity.aliasCallback);
			break;

		default:
			Log.i(BaseActivity.TAG, "Unhandled msg - " + msg.what);
		}
	}
}
