/*
 * Returning true marks every long press as handled, so Android runs no default long-press action
 * such as a context menu for the view.
 */
package com.dorlario.cgupay.ui;

import android.view.View;

class RegisterSignContentLongClickListener implements View.OnLongClickListener {

	final RegisterSignContentActivity activity;
	RegisterSignContentLongClickListener(RegisterSignContentActivity act){
		this.activity = act;
	}
	@Override
	public boolean onLongClick(View arg0) {
		//消费长按事件
		return true;
	}
	}
