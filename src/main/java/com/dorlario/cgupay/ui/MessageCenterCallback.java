/*
 * After a message load, a true result hides the empty-state text and sets up the views and screen
 * width; a false result shows the empty-state text.
 */
package com.dorlario.cgupay.ui;

import android.view.View;

import com.dorlario.cgupay.BooleanCallback;

class MessageCenterCallback implements  BooleanCallback {

	final Tab_MessageCenter_Activity activity;
	MessageCenterCallback(Tab_MessageCenter_Activity activity){
		this.activity=activity;
	}
	
	@Override
	
	public void onResult(Boolean result) {
		if(result){
			
			activity.emptyText.setVisibility(View.GONE);
			activity.findViews();
			activity.initScreenWidth();	
			
		}
		else{
			activity.emptyText.setVisibility(View.VISIBLE);
		}
		
		
	}
}
