/*
 * After a content refresh, recomputes the screen width and reloads the list data, and it does both
 * whatever the result is.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.BooleanCallback;

class ContentRefreshCallback implements BooleanCallback{

	final ContentListActivity activity;
	ContentRefreshCallback(ContentListActivity activity){
		this.activity=activity;
	}
	
	@Override
	
	public void onResult(Boolean result) {

		activity.initScreenWidth();	
		activity.initData();
	}
}
