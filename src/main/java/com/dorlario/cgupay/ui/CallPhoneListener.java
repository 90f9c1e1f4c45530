/*
 * Dialog button handler that starts a phone call to a fixed number by launching an ACTION_CALL
 * intent from the About activity.
 */
package com.dorlario.cgupay.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallPhoneListener implements DialogInterface.OnClickListener {

	final AboutCgupayActivity activity;
	CallPhoneListener(AboutCgupayActivity activity){
		this.activity=activity;
		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// ACTION_CALL places the call at once instead of opening the dialer, so the app needs the
		// CALL_PHONE permission or starting it fails.
		Intent intent = new Intent(
				Intent.ACTION_CALL,
				Uri.parse("tel:4000000000"));
		activity.startActivity(intent);
	}
}
