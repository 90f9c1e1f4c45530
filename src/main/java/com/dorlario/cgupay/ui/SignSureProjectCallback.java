/*
 * Handles the reply to a project query on the sign screen. On success it finds the DeviceInfo
 * whose item id matches the activity's projectId and closes WithHoldSignSureActivity and
 * ProjectQueryForProxyPayActivity through AppManager. It then opens ProjectQueryActivity with the
 * entry, its index, and the card number and type under the c_id and c_name keys. No match shows
 * the expired-project dialog; a false result does nothing.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;

import com.dorlario.cgupay.AppManager;
import com.dorlario.cgupay.BooleanCallback;
import com.dorlario.cgupay.model.DeviceInfo;
import com.dorlario.cgupay.util.DialogUtil;

import java.util.ArrayList;

class SignSureProjectCallback implements BooleanCallback {

	final ProjectQueryClickListener parent;

	SignSureProjectCallback(final ProjectQueryClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(Boolean success) {
		if (success) {
			ArrayList deviceList = parent.activity.app.getProjects();
			for (int i = 0; i < deviceList.size(); i++) {
				DeviceInfo deviceInfo = (DeviceInfo) deviceList.get(i);
				String sessionId = deviceInfo.getItemId();
				// Only the first matching entry is used, and whichnum is its index in the list
				// returned by getProjects().
				if (parent.activity.projectId.equals(sessionId)) {
					AppManager.getInstance().finishActivity(WithHoldSignSureActivity.class);
					AppManager.getInstance().finishActivity(ProjectQueryForProxyPayActivity.class);
					Intent intent = new Intent();
					intent.setClass(parent.activity.context, ProjectQueryActivity.class);
					intent.putExtra("projectQueryResult", deviceInfo);
					intent.putExtra("whichnum", i);
					intent.putExtra("c_id", parent.activity.cardNo);
					intent.putExtra("c_name", parent.activity.cardType);
					parent.activity.startActivity(intent);
					return;
				}
			}
			DialogUtil.showDialog(parent.activity.context, "提示", "项目已过期", "确定");
		}
	}
}
