/*
 * Closes the key preview popup of the owner's keyboard if it is still showing; KeyTouchListener
 * posts it after a key is released.
 */
package com.lanvelix.cbframework.securitykeyboard;

class PopupDismissTask implements Runnable {

	final KeyTouchListener owner;

	PopupDismissTask(KeyTouchListener owner) {
		this.owner = owner;
	}

	public void run() {
		if (owner.keyboardView.previewPopup != null
				&& owner.keyboardView.previewPopup.isShowing()) {
			owner.keyboardView.previewPopup.dismiss();
		}

	}

}
