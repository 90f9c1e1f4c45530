/*
 * Click handler for the guide's next button: hides the pages and dots, stores firstOpen = "1" in
 * the "config" preferences, then starts SplashActivity and finishes the guide so that Back does
 * not return to it.
 */
package com.dorlario.cgupay.ui.nav;

import android.content.Intent;
import android.view.View;

import com.dorlario.cgupay.R;
import com.dorlario.cgupay.ui.SplashActivity;

class FirstNavClickListener implements
		View.OnClickListener {

	final FirstNavActivity activity;
	
	FirstNavClickListener(FirstNavActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			activity.scrollLayout.setVisibility(View.GONE);
			activity.indicatorLayout.setVisibility(View.GONE);

			activity.saveConfig("config", "firstOpen", "1");
			Intent intent = new Intent(activity, SplashActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		default:
			break;
		}
	}

}
