/*
 * Acts on the splash startup result. Success shows a loading message, opens Login_Activity and
 * closes the splash. On failure, return codes "0099" and "0003" end with no dialog. Any other
 * failure shows a network-error dialog whose button is handled by ExitAppClickListener.
 */
package com.dorlario.cgupay.ui;

import android.app.AlertDialog;
import android.content.Intent;

import com.dorlario.cgupay.BooleanCallback;

class SplashCallback implements BooleanCallback {

	final SplashActivity activity;

	SplashCallback(final SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Boolean success) {
		if (success) {
			activity.statusText.setText("正在加载数据...");
			Intent intent = new Intent(activity, Login_Activity.class);
			activity.startActivity(intent);
			activity.finish();
		} else {
			if ("0099".equals(activity.app.returnCode)
					|| "0003".equals(activity.app.returnCode)) {
				return;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("提示");
			builder.setMessage("未能连接到服务器,请检查网络...");
			builder.setPositiveButton("确定", new ExitAppClickListener(this));
			builder.create().show();
		}
	}
}
