/*
 * Receives JPush's answer to setting the alias and tags and only logs it, except for code 6002, a
 * timeout. In that case it re-posts the alias to the activity's aliasHandler as message 1001 ten
 * seconds later, if the network is up, so LoginAliasHandler tries again.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.util.NetUtil;

import java.util.Set;

class LoginTagAliasCallback implements
		cn.jpush.android.api.TagAliasCallback {

	final Login_Activity activity;

	LoginTagAliasCallback(Login_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		String logs;
		switch (code) {
		case 0:
			logs = "Set tag and alias success";
			System.out.println(logs);
			break;
		case 6002:
			logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
			System.out.println(logs);
			// With no network, no retry is queued and nothing here tries again, so the alias stays
			// unset.
			if (NetUtil.isNetworkAvailable(activity.getApplicationContext()))
				activity.aliasHandler.sendMessageDelayed(activity.aliasHandler
						.obtainMessage(1001, alias), 10000L);
			else
				System.out.println("No network");
			break;
		default:
			logs = "Failed with errorCode = " + code;
			System.out.println(logs);
		}
	}
}
