/*
 * TextWatcher for the bank card number field of SignBankCardActivity; it keeps the activity
 * reference, but all three callbacks are empty, so edits trigger nothing here.
 */
package com.dorlario.cgupay.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 银行卡号输入框的监听，输入变化时不做处理。
 */
class BankcardCodeTextWatcher implements TextWatcher {

	final SignBankCardActivity activity;

	BankcardCodeTextWatcher(final SignBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
