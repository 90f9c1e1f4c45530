/*
 * Posted task that closes the manager's progress dialog only when it is showing, so an extra hide
 * does nothing.
 */
package com.lanvelix.cbframework.ui;

class HideWaitDlgTask implements Runnable {
	final CBDialogManager manager;

	HideWaitDlgTask(CBDialogManager m) {
		manager = m;
	}

	@Override
	public void run() {
		try {
			if (manager.progressDialog.isShowing()) {
				manager.progressDialog.dismiss();
			}
		} catch (Exception e) {
		}

	}
}
