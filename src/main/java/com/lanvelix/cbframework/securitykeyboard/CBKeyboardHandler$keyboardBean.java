/*
 * Per-field state kept by CBKeyboardHandler: the EditText, the keyboard options and the keyboard
 * built for it, and the scroll container that gets shifted.
 */
package com.lanvelix.cbframework.securitykeyboard;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

public class CBKeyboardHandler$keyboardBean {
	
	public CBKeyboardHandler$keyboardBean(CBKeyboardHandler handler) {
		this.handler = handler;
		this.showKb = true;
	}

	final CBKeyboardHandler handler;

	public CBSecurityKeyboard keyboardView;

	public Context mContext;

	public ScrollView scrollView;

	public boolean showKb;

	/**
	 * The offset currently applied to mLayout; 0 means it is not scrolled.
	 */
	public int translate;

	public ViewGroup mLayout;

	public EditText mEditText;

	public int kbType;

	public int maxLength;

	public boolean isHide;

	public boolean isSound;

}
