/*
 * Returning true marks every long press as handled, so Android runs no default long-press action
 * for the view this is attached to.
 */
package com.dorlario.cgupay.ui;

import android.view.View;

class ProxyagreementLongClickListener implements View.OnLongClickListener {

	final ProxyagreementActivity activity;
	ProxyagreementLongClickListener(ProxyagreementActivity act){
		this.activity = act;
	}
	@Override
	public boolean onLongClick(View arg0) {
		//消费长按事件
		return true;
	}}
