/*
 * Applies the period chosen in a dialog. The clicked index becomes periodFilter, and orders are
 * filtered by period. Unless payTypeFilter is 101, they are then filtered by pay type as well.
 * Finally the adapter and button label are refreshed.
 */
package com.dorlario.cgupay.ui;

import android.content.DialogInterface;
import android.view.View;

class ProxyAmountDialogListener implements DialogInterface.OnClickListener {

	final ProjectChooserListener holder;

	ProxyAmountDialogListener(ProjectChooserListener viewHolder) {
		holder = viewHolder;
	}

	/**
	 * which must be a valid index into periodLabels, because the label lookup below uses it; for
	 * example, which 2 shows periodLabels[2].
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 保存过滤条件
		holder.activity.periodFilter = which;

		if (holder.activity.payTypeFilter == 101) {
			holder.activity.selectedOrders = holder.activity
					.filterByPeriod(holder.activity.orders);
		} else {
			// 应用过滤条件
			holder.activity.selectedOrders = holder.activity
					.filterByPeriod(holder.activity.orders);
			// Pay-type filtering runs on the period-filtered list, so both conditions hold
			// together.
			holder.activity.selectedOrders = holder.activity
					.filterByPayType(holder.activity.selectedOrders);
		}

		if (holder.activity.selectedOrders != null
				&& holder.activity.selectedOrders.size() > 0) {
			holder.activity.emptyViewAll.setVisibility(View.GONE);
		} else {
			holder.activity.emptyViewAll.setVisibility(View.VISIBLE);
		}

		// 显示过滤条件
		holder.activity.leftButton
				.setText(holder.activity.periodLabels[holder.activity.periodFilter]);
		// 应用过滤条件
		holder.activity.allOrdersAdapter.orders = holder.activity.selectedOrders;
		holder.activity.allOrdersAdapter.notifyDataSetChanged();

	}
}
