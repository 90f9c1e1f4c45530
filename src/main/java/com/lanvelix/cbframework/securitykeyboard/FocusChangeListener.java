/*
 * Gaining focus hides the system soft keyboard; losing focus undoes the scroll and hides the
 * secure keyboard. showKb is cleared in both cases.
 */
package com.lanvelix.cbframework.securitykeyboard;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {

	final CBKeyboardHandler handler;

	private final CBKeyboardHandler$keyboardBean bean;

	FocusChangeListener(CBKeyboardHandler handler, CBKeyboardHandler$keyboardBean bean) {
		this.handler = handler;
		this.bean = bean;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			handler.hideSoftInput(bean);
		} else {

			handler.dismissKeyboard(bean);
			
		}
		bean.showKb = false;
	}
}
