/*
 * Implements all three TextWatcher callbacks as no-ops, so a subclass overrides only the callback
 * it needs.
 */
package com.lanvelix.cyberpay.assist.common.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框监听的空实现，子类只需覆盖需要的方法
 */
public class MyTextWatcher implements TextWatcher {

	public MyTextWatcher() {
	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
