/*
 * Rebuilds the order screen's cursor, tabs and pager, in that order, when the result is true;
 * false leaves them untouched, and a null result throws on unboxing.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.BooleanCallback;

class OrderRefreshCallback implements BooleanCallback {
final MyOrderActivity orderActivity;

OrderRefreshCallback(MyOrderActivity orderActivityRef) {
	this.orderActivity = orderActivityRef;
}

@Override
public void onResult(Boolean result) {
	if (result) {
		orderActivity.initCursor();
		orderActivity.initTabs();
		orderActivity.initPager();
	}
}
}
