/*
 * Posted task that fills the manager's single message dialog with a plain title and an
 * HTML-rendered message, then shows it; if it is already up, the text is replaced in place rather
 * than opening a second dialog.
 */
package com.lanvelix.cbframework.ui;

import android.text.Html;

class ShowMsgDlgTask implements Runnable {
	final CBDialogManager manager;
	private final String message;
	private final String title;

	ShowMsgDlgTask(CBDialogManager m, String title, String message) {
		this.manager = m;
		this.title = title;
		this.message = message;
	}

	@Override
	public void run() {
		try {
			manager.alertDialog.setTitle(title);
			manager.alertDialog.setMessage(Html.fromHtml(message));
			if (!manager.alertDialog.isShowing()) {
				manager.alertDialog.show();
			}
		} catch (Exception e) {
		}
	}
}
