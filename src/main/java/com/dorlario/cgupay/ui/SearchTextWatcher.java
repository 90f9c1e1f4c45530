/*
 * Forwards every text change of a search box to the screen it was built with:
 * MerchQueryListActivity.filterData or Tab_Proxypay_Activity.filterContacts, with the full current
 * text. Each constructor sets one reference and leaves the other null.
 */
package com.dorlario.cgupay.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 根据输入框输入值的改变来过滤搜索: each change of the search box filters the merchant list of
 * the screen that owns it.
 */
class SearchTextWatcher implements TextWatcher {

	final MerchQueryListActivity merchActivity;
	final Tab_Proxypay_Activity proxyActivity;

	SearchTextWatcher(MerchQueryListActivity activity) {
		this.merchActivity = activity;
		this.proxyActivity = null;
	}

	SearchTextWatcher(Tab_Proxypay_Activity activity) {
		this.merchActivity = null;
		this.proxyActivity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
		if (merchActivity != null) {
			merchActivity.filterData(s.toString());
		} else {
			// Reached when merchActivity is null, which is the case after the
			// Tab_Proxypay_Activity constructor.
			proxyActivity.filterContacts(s.toString());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
