package com.valbedor.authplugin.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.valbedor.authplugin.activity.HelpMain;

/**
 * 帮助页“拨打客服电话”对话框的确定按钮：拨打页面上显示的客服电话。
 */
public class ConfirmDialogListener implements DialogInterface.OnClickListener {

	final HelpMain activity;

	public ConfirmDialogListener(HelpMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_CALL,
				Uri.parse("tel:" + activity.telNumber.getText().toString().trim()));
		activity.startActivity(intent);
	}
}
