/*
 * Result handler for a refresh on the Cgupay tab: on success it copies the application's corp
 * types into the activity and redraws them; on failure it does nothing.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.BooleanCallback;

class CgupayRefreshCallback implements BooleanCallback {

	final Tab_Cgupay_Activity activity;
	CgupayRefreshCallback(Tab_Cgupay_Activity activity){
		this.activity=activity;
	}

	@Override
	
	public void onResult(Boolean result) {
		if(result){

			activity.merchTypes = activity.app.getCorpTypes();
			activity.showMerchTypes();
		}
		
	}
}
