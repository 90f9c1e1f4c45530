/*
 * Dialog click handler that rebuilds the owner activity's order list with no pay-type filter. It
 * applies only the period filter, and skips even that when periodFilter is 101. It then toggles
 * the empty view, resets the right button label and payTypeFilter, and swaps the list into
 * allOrdersAdapter.
 */
package com.dorlario.cgupay.ui;

import android.content.DialogInterface;
import android.view.View;

class DeductionChoiceListener implements DialogInterface.OnClickListener {

	final PaymentStatusClickListener owner;

	DeductionChoiceListener(PaymentStatusClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A periodFilter of 101 takes the full orders list as it is; any other value goes through
		// filterByPeriod.
		if (owner.activity.periodFilter == 101) {
			owner.activity.selectedOrders = owner.activity.orders;
		} else {
			owner.activity.selectedOrders = owner.activity.filterByPeriod(owner.activity.orders);
		}

		if (owner.activity.selectedOrders != null && owner.activity.selectedOrders.size() > 0) {
			owner.activity.emptyViewAll.setVisibility(View.GONE);
		} else {
			owner.activity.emptyViewAll.setVisibility(View.VISIBLE);
		}

		owner.activity.rightButton.setText("扣款状态");
		owner.activity.payTypeFilter = 101;
		owner.activity.allOrdersAdapter.orders = owner.activity.selectedOrders;
		owner.activity.allOrdersAdapter.notifyDataSetChanged();
	}
}
