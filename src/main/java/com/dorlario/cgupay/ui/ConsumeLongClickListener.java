/*
 * Consumes long presses on WebContentActivity views: returning true marks the event handled, so no
 * default long-press behaviour follows.
 */
package com.dorlario.cgupay.ui;

import android.view.View;

class ConsumeLongClickListener implements android.view.View.OnLongClickListener {

	final WebContentActivity activity;

	ConsumeLongClickListener(final WebContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View view) {
		return true;
	}
}
