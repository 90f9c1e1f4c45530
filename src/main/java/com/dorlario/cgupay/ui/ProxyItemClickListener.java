/*
 * Opens the project query screen for the merchant tapped in the proxy-pay list, passing its id as
 * "merch_id".
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorlario.sortlistview.MerchantEntry;

class ProxyItemClickListener implements AdapterView.OnItemClickListener {

	final Tab_Proxypay_Activity activity;

	ProxyItemClickListener(final Tab_Proxypay_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		String merchId;
		Intent intent;
		// Position i belongs to the list the adapter shows. The source list is used when
		// filteredList is null or holds the same entries as sourceList, by mutual containsAll with
		// order ignored. If a filter leaves 2 of 10 merchants, i indexes filteredList.
		if (activity.filteredList == null
				|| (activity.filteredList.containsAll(activity.sourceList) && activity.sourceList
						.containsAll(activity.filteredList))) {
			merchId = ((MerchantEntry) activity.sourceList.get(i))
					.getMerchantId();
		} else {
			merchId = ((MerchantEntry) activity.filteredList.get(i))
					.getMerchantId();
		}
		intent = new Intent();
		intent.setClass(activity, ProjectQueryForProxyPayActivity.class);
		intent.putExtra("merch_id", merchId);
		activity.startActivity(intent);
	}
}
