/*
 * When the merchant query reports success, rebuilds the activity's list view; a false result
 * leaves the list as it is.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.BooleanCallback;

class MerchQueryCallback implements BooleanCallback {
	final MerchQueryListActivity activity;

	MerchQueryCallback(MerchQueryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Boolean result) {
		if(result){
			activity.initListView();
		}	
	}

}
