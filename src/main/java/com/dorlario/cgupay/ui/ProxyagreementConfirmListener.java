/*
 * Ends the agreement screen with result code 110 and an intent aimed at WithHoldSignActivity; the
 * calling activity receives that code in onActivityResult.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;
import android.view.View;

class ProxyagreementConfirmListener implements View.OnClickListener {

	final ProxyagreementActivity activity;
	ProxyagreementConfirmListener(ProxyagreementActivity act){
		this.activity = act;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, WithHoldSignActivity.class);
		
		activity.setResult(110, intent);
		activity.finish();
	}}
