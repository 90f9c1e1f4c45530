/*
 * Dialog click handler that stores the clicked index as the pay-type filter and recomputes the
 * selected orders from the full list. When periodFilter is not 101, the period filter runs first
 * and the pay-type filter second. It then shows the empty view if nothing remains, labels the
 * right button and refreshes the adapter.
 */
package com.dorlario.cgupay.ui;

import android.content.DialogInterface;
import android.view.View;

class FilterChoiceListener implements DialogInterface.OnClickListener {

	final PaymentStatusClickListener owner;

	FilterChoiceListener(PaymentStatusClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Stored before the filter calls below, which receive only a list.
		owner.activity.payTypeFilter = which;
		if (owner.activity.periodFilter == 101) {
			owner.activity.selectedOrders = owner.activity.filterByPayType(owner.activity.orders);
		} else {
			owner.activity.selectedOrders = owner.activity.filterByPeriod(owner.activity.orders);
			owner.activity.selectedOrders = owner.activity.filterByPayType(owner.activity.selectedOrders);
		}

		if (owner.activity.selectedOrders != null && owner.activity.selectedOrders.size() > 0) {
			owner.activity.emptyViewAll.setVisibility(View.GONE);
		} else {
			owner.activity.emptyViewAll.setVisibility(View.VISIBLE);
		}

		// The clicked index also indexes payTypeNames, so the dialog's items must line up with
		// that array.
		owner.activity.rightButton.setText(owner.activity.payTypeNames[which]);
		owner.activity.allOrdersAdapter.orders = owner.activity.selectedOrders;
		owner.activity.allOrdersAdapter.notifyDataSetChanged();
	}
}
