/*
 * Posted task that sets the progress dialog's message and shows it if hidden; a repeat call while
 * it is up only swaps the text.
 */
package com.lanvelix.cbframework.ui;

class ShowWaitDlgTask implements Runnable {

	private final String message;
	final CBDialogManager manager;

	ShowWaitDlgTask(CBDialogManager m, String message) {
		manager = m;
		this.message = message;
	}

	@Override
	public void run() {
		try {
			manager.progressDialog.setMessage(message);
			if (!manager.progressDialog.isShowing()) {
				manager.progressDialog.show();
			}
		} catch (Exception e) {
		}
	}
}
