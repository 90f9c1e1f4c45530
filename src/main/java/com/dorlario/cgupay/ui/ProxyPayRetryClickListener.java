/*
 * Reopens the project chooser on the proxy-pay screen, using its current projectNames list.
 */
package com.dorlario.cgupay.ui;

import android.view.View;

class ProxyPayRetryClickListener implements View.OnClickListener {

	final ProjectQueryForProxyPayActivity activity;
	ProxyPayRetryClickListener(ProjectQueryForProxyPayActivity act){
		this.activity = act;
	}
	@Override
	public void onClick(View v) {
		activity.showProjectChooser(activity.projectNames);
	}
	}
