/*
 * Handles the JPush result of setting the alias. On code 0 it sets the process-wide
 * AppConfig.aliasSet flag, so BaseActivity stops requesting the alias. Code 6002 gets an extra
 * network check, and every other code is only logged.
 */
package com.dorlario.cgupay;

import cn.jpush.android.api.TagAliasCallback;

import com.dorlario.cgupay.util.NetUtil;

import java.util.Set;

class AliasCallback implements TagAliasCallback {
	final BaseActivity activity;
	AliasCallback(BaseActivity activity) {
		this.activity=activity;
	}
	@SuppressWarnings("rawtypes")
	@Override
	public void gotResult(int code, String alias, Set tags) {
		switch (code) {
		case 0:
			System.out.println("Set tag and alias success");
			// 建议这里往 SharedPreferences 里写一个成功设置的状态，成功设置一次后，以后不必再次设置了。
			AppConfig.aliasSet = true;
			break;
		case 6002:
			System.out.println("Failed to set alias and tags due to timeout. Try again after 60s.");
			if (!NetUtil.isNetworkAvailable(activity.getApplicationContext())) {
				System.out.println("No network");
			}
			break;

		default: {
			String logs = "Failed with errorCode = " + code;
			System.out.println(logs);
		}
		}

	}
}
