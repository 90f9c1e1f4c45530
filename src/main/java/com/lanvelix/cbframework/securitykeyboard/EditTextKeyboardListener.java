/*
 * Mirrors one keyboard's events into its bound field. Input and delete replace the field's text
 * with the text passed in, while done and cancel only undo the scroll. Every event stores the
 * keyboard's getInput() value in the field's tag, apart from the visible text, and moves the
 * cursor to the end.
 */
package com.lanvelix.cbframework.securitykeyboard;

import android.text.Selection;

class EditTextKeyboardListener implements CBSecurityKeyboardListener {

	final CBKeyboardHandler handler;

	private final CBKeyboardHandler$keyboardBean bean;

	EditTextKeyboardListener(CBKeyboardHandler handler, CBKeyboardHandler$keyboardBean bean) {
		this.handler = handler;
		this.bean = bean;
	}

	@Override
	public void onCancel() {
		handler.adjustScroll(false, bean);
		bean.mEditText.setTag(bean.keyboardView.getInput());
		Selection.setSelection(bean.mEditText.getEditableText(), bean.mEditText.getEditableText().length());
	}

	@Override
	public void onDelete(String text) {
		bean.mEditText.setText(text);
		bean.mEditText.setTag(bean.keyboardView.getInput());
		Selection.setSelection(bean.mEditText.getEditableText(), bean.mEditText.getEditableText().length());
	}

	@Override
	public void onDone() {
		handler.adjustScroll(false, bean);
		bean.mEditText.setTag(bean.keyboardView.getInput());
		Selection.setSelection(bean.mEditText.getEditableText(), bean.mEditText.getEditableText().length());
	}

	@Override
	public void onInput(String text) {
		bean.mEditText.setText(text);
		bean.mEditText.setTag(bean.keyboardView.getInput());
		Selection.setSelection(bean.mEditText.getEditableText(), bean.mEditText.getEditableText().length());
	}

}
