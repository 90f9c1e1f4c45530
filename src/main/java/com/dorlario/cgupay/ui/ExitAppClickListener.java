/*
 * Dialog button handler that ends the whole app process with System.exit(0) rather than finishing
 * activities one by one.
 */
package com.dorlario.cgupay.ui;

import android.content.DialogInterface;

class ExitAppClickListener implements DialogInterface.OnClickListener {

	final SplashCallback owner;
	ExitAppClickListener(SplashCallback owner){
		this.owner=owner;
	}

	@Override
	
	public void onClick(DialogInterface dialog, int which) {
		System.exit(0);
			
	}
}
