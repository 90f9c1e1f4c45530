/*
 * Completion callback for the exit request. It ends the process with status 0 whatever the result
 * flag is.
 */
package com.dorlario.cgupay.util;

import com.dorlario.cgupay.BooleanCallback;

class ExitResultCallback implements BooleanCallback {
	final ExitClickListener exitListener;
	ExitResultCallback(ExitClickListener exitListener){
		this.exitListener=exitListener;
	}	
	
	@Override
	public void onResult(Boolean flag){
		System.exit(0);
	}
}
