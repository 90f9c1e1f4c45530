/*
 * Handles the pay-info query reply. On success, if the app holds pay info, it opens MyPayActivity
 * and closes the batch screen; if not, it opens NoDataActivity with a title. A false result does
 * nothing.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;

import com.dorlario.cgupay.BooleanCallback;

class PayInfoResultCallback implements BooleanCallback {
    final PayButtonClickListener outer;

    PayInfoResultCallback(PayButtonClickListener agreementCheckListener) {
        super();
        this.outer = agreementCheckListener;
    }

    @Override
    public void onResult(Boolean result) {

    	if( result.booleanValue() ) {
        	// The no-data branch leaves the batch screen open, so going back returns to it, while
        	// the other branch finishes it.
        	if(outer.activity.app.getPayInfo() == null) {
        		
        		Intent intent = new Intent();
        		intent.setClass(outer.activity.context, NoDataActivity.class);
        		intent.putExtra("title", "我要付款");

        		outer.activity.startActivity(intent);

        	} else {
        		
        		Intent intent = new Intent();
        		intent.setClass(outer.activity.context, MyPayActivity.class);

        		outer.activity.startActivity(intent);
        		outer.activity.finish();
        		
        	}
    		
    	}
    
    }

}
