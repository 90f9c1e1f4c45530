/*
 * On a true result, calls findViews and then initScreenWidth on the detail activity; false does
 * nothing.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.BooleanCallback;

class MessageDetailCallback implements
		BooleanCallback {

	final MessageDetailActivity activity;

	MessageDetailCallback(MessageDetailActivity messageDetailActivity) {
		activity = messageDetailActivity;
	}

	@Override
	public void onResult(Boolean t) {
		if (t) {
			activity.findViews();
			activity.initScreenWidth();

		}
	}
}
