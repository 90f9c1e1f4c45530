/*
 * Turns the activity's merchant types into section filter names and opens the type dialog with
 * them.
 */
package com.dorlario.cgupay.ui;

import android.view.View;

import com.dorlario.cgupay.model.MerchType;

class FilterClickListener implements View.OnClickListener {

	final MerchQueryListActivity activity;

	FilterClickListener(MerchQueryListActivity merchQueryListActivity) {
		activity = merchQueryListActivity;
	}

	@Override
	public void onClick(View v) {
		// first entry stands for all sections, the rest are the merchant type names
		activity.typeNames = new String[activity.merchantTypes.size() + 1];
		// Example: 3 merchant types give 4 names, where index 0 is the all-sections entry and
		// index i holds type i - 1.
		for (int i = 0; i < activity.typeNames.length; i++) {
			if (i == 0) {
				activity.typeNames[i] = "全部板块";
			} else {
				String item = ((MerchType) activity.merchantTypes.get(i - 1)).getTypeName();
				activity.typeNames[i] = item;
			}
		}
		// The array is also kept on the activity and is rebuilt on every click.
		activity.showTypeDialog(activity.typeNames);
	}

}
