/*
 * Runs after the agreement content request, whatever its result. If the app holds agreement
 * content, it sets the title from that content, then measures the screen width and fills in the
 * content.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.BooleanCallback;

class ProxyagreementLoadCallback implements BooleanCallback {

	final ProxyagreementActivity activity;
	ProxyagreementLoadCallback(ProxyagreementActivity act){
		this.activity = act;
	}

	@Override
	public void onResult(Boolean result) {
		activity.agreement = activity.app.getProxyPayContent();
		if (activity.agreement != null) {
			activity.getTitleFragment().setTitle(activity.agreement.getTitle());
			activity.initScreenWidth();
			activity.initData();
		}
	}}
