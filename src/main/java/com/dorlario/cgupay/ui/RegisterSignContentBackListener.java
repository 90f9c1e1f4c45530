/*
 * Ends the sign content screen with result code 111 and an intent aimed at RegisterActivity, which
 * the caller reads in onActivityResult.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;
import android.view.View;

class RegisterSignContentBackListener implements View.OnClickListener {

	final RegisterSignContentActivity activity;
	RegisterSignContentBackListener(RegisterSignContentActivity act){
		this.activity = act;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, RegisterActivity.class);
		
		activity.setResult(111, intent);
		activity.finish();
	}}
