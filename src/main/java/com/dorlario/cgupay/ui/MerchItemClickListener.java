/*
 * Opens ProjectQueryActivity for the tapped merchant, passing its id as the "merch_id" extra.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorlario.sortlistview.MerchantEntry;

class MerchItemClickListener implements AdapterView.OnItemClickListener {

	final MerchQueryListActivity activity;

	MerchItemClickListener(MerchQueryListActivity merchQueryListActivity) {
		activity = merchQueryListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String merchId;
		// The filtered list is used only when it exists and its contents differ from the source
		// list, that is, when either list lacks an element of the other. Otherwise the position
		// indexes the source list, so a filter that kept every merchant counts as unfiltered.
		if (activity.filteredList != null
				&& (!activity.filteredList.containsAll(activity.sourceList) || !activity.sourceList
						.containsAll(activity.filteredList))) {

			merchId = ((MerchantEntry) activity.filteredList.get(position)).getMerchId();
		} else {
			merchId = ((MerchantEntry) activity.sourceList.get(position)).getMerchId();
		}
		Intent intent = new Intent();
		intent.setClass(activity, ProjectQueryActivity.class);
		intent.putExtra("merch_id", merchId);
		activity.startActivity(intent);
	}

}
