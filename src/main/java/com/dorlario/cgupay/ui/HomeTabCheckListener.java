/*
 * Maps the checked radio button in the home screen's button group to the tab with the matching tag
 * on the activity's tabHost, so the radio group works as the tab switcher.
 */
package com.dorlario.cgupay.ui;

import android.widget.RadioGroup;

import com.dorlario.cgupay.R;

class HomeTabCheckListener implements
		android.widget.RadioGroup.OnCheckedChangeListener {

	final HomeActivity activity;

	HomeTabCheckListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// An id with no case leaves the current tab unchanged, and each tag string must equal the
		// tag its tab was registered under or the switch has no effect.
		switch (checkedId) {
		case R.id.radio_cgupay:
			activity.tabHost.setCurrentTabByTag("TAB_CGUPAY_ACTIVITY");
			break;
		case R.id.radio_commonpay:
			activity.tabHost.setCurrentTabByTag("TAB_COMMONPAY_ACTIVITY");
			break;
		case R.id.radio_proxypay:
			activity.tabHost.setCurrentTabByTag("TAB_PROXYPAY_ACTIVITY");
			break;
		case R.id.radio_percenter:
			activity.tabHost.setCurrentTabByTag("TAB_PERCENTER_ACTIVITY");
			break;
		}
	}
}
