/*
 * Exit button of the forced-update prompt. It refreshes the manager's application reference,
 * builds an encoded request header and sends an asynchronous request to the service's exit
 * endpoint. The process exit itself happens in ExitResultCallback once a result arrives.
 */
package com.dorlario.cgupay.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.dorlario.cgupay.CgupayApplaication;

class ExitClickListener implements OnClickListener{
	final UpdateManager manager;

	ExitClickListener(UpdateManager manager) {
		this.manager = manager;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {		
		manager.app=(CgupayApplaication) manager.activity.getApplication();
		// Uses encodeHeaderOnlyRequest2, a different encoder from the one checkForUpdate uses.
		String header = manager.app.encodeHeaderOnlyRequest2(manager.app.getRequestHeader());
		Context context=manager.context;
		manager.app.sendRequestAsync(context, "https://pay.example/service/exit.html", header,new ExitResultCallback(this));
	}
}
