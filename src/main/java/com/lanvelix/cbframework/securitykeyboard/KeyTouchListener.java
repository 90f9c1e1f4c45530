/*
 * Shows a key preview popup when a key is pressed and schedules its dismissal 100 ms after release
 * on the main looper. A new press cancels any pending dismissal and closes an open popup first.
 * Returning false lets the button's own click handling still run.
 */
package com.lanvelix.cbframework.securitykeyboard;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;


class KeyTouchListener implements View.OnTouchListener {

	private Runnable dismissTask;

	private final Handler dismissHandler = new Handler(Looper.getMainLooper());

	final SecurityKeyboardView keyboardView;

	KeyTouchListener(SecurityKeyboardView keyboardView) {
		this.keyboardView = keyboardView;
		dismissTask = new PopupDismissTask(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dismissHandler.removeCallbacks(dismissTask);
			if (keyboardView.previewPopup != null
					&& keyboardView.previewPopup.isShowing()) {
				keyboardView.previewPopup.dismiss();
			}
			// The touched view is cast to Button, so this listener only works on buttons.
			keyboardView.showKeyPreview((Button) v);
			break;
		case MotionEvent.ACTION_UP:
			dismissHandler.postDelayed(dismissTask, 100);
			break;
		}
		return false;
	}
}
