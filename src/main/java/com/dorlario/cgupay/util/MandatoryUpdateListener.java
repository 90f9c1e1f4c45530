/*
 * Positive button of the forced-update prompt. It closes the prompt, then opens the non-cancelable
 * progress dialog, which starts the download right away.
 */
package com.dorlario.cgupay.util;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class MandatoryUpdateListener implements OnClickListener {
	final UpdateManager manager;

	MandatoryUpdateListener(UpdateManager manager) {
		this.manager = manager;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		manager.showMandatoryUpdateDialog();
	}
}
