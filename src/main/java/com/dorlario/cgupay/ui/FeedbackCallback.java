/*
 * On a true result, shows a toast that the feedback was submitted and closes the feedback screen;
 * a false result does nothing.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.BooleanCallback;
import com.dorlario.cgupay.util.CommonUtils;

class FeedbackCallback implements BooleanCallback{

	final FeedbackActivity activity;
	FeedbackCallback(FeedbackActivity activity){
		this.activity=activity;
	}
	
	@Override
	
	public void onResult(Boolean result) {
		if(result){
			
			CommonUtils.showToast(activity.context, "提交成功!");
			activity.finish();
		}	
	}
}
