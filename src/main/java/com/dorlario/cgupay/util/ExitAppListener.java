/*
 * Exit button of the forced-update progress dialog. It ends the process at once with status 0,
 * without stopping or waiting for the download thread.
 */
package com.dorlario.cgupay.util;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class ExitAppListener implements OnClickListener {
	final UpdateManager manager;
	ExitAppListener(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		System.exit(0);
	}
}
