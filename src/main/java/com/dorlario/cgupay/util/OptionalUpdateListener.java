package com.dorlario.cgupay.util;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * Positive button of the optional update prompt. It closes the prompt and opens the cancelable
 * progress dialog, which starts downloading at once.
 */
class OptionalUpdateListener implements OnClickListener {
	final UpdateManager manager;

	OptionalUpdateListener(UpdateManager manager) {
		this.manager = manager;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		manager.showOptionalUpdateDialog();
	}
}
