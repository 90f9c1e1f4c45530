/*
 * Later button of the optional update prompt. It only dismisses the prompt, leaves the manager's
 * state untouched and starts no download.
 */
package com.dorlario.cgupay.util;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class LaterClickListener implements OnClickListener {
	final UpdateManager manager;

	LaterClickListener(UpdateManager manager) {
		this.manager = manager;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
