package com.lanvelix.cbframework.securitykeyboard;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.lanvelix.cbframework.common.util.CBInvokeLater;

class KeyTouchListener implements View.OnTouchListener {

	private Runnable dismissTask;

	final SecurityKeyboardView keyboardView;

	KeyTouchListener(SecurityKeyboardView keyboardView) {
		this.keyboardView = keyboardView;
		dismissTask = new PopupDismissTask(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Any earlier preview is closed first, so only one preview shows at a time.
			if (keyboardView.previewPopup != null
					&& keyboardView.previewPopup.isShowing()) {
				keyboardView.previewPopup.dismiss();
			}
			keyboardView.showKeyPreview((Button) v);
			break;
		case MotionEvent.ACTION_UP:
			// The preview stays for 100 ms after release.
			CBInvokeLater.postDelayed(dismissTask, 100);
			break;
		}
		// Returning false lets the Button still handle its click.
		return false;
	}
}
