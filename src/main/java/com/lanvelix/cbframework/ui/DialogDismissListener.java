/*
 * Positive-button handler for the manager's message dialog; a click dismisses the dialog passed to
 * onClick.
 */
package com.lanvelix.cbframework.ui;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

	final CBDialogManager manager;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}

	DialogDismissListener(CBDialogManager m) {
		manager = m;
	}

}
