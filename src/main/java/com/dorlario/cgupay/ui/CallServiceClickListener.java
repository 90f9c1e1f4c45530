/*
 * Dialog button handler for the login screen that places a phone call to a fixed service number by
 * starting a CALL intent from the login activity.
 */
package com.dorlario.cgupay.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallServiceClickListener implements
		DialogInterface.OnClickListener {

	final Login_Activity activity;

	CallServiceClickListener(Login_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The CALL action dials at once instead of opening the dialer, so it needs the CALL_PHONE
		// permission; without it startActivity throws SecurityException.
		Intent intent = new Intent("android.intent.action.CALL",
	                Uri.parse("tel:" + "4000000000"));
	        activity.startActivity(intent);
	}

}
