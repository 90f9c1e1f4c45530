/*
 * Negative "all" button of the pay-status dialog. It clears the pay-status filter, rebuilds the
 * visible order list from the period filter alone, shows or hides the empty hint and refreshes the
 * adapter.
 */
package com.dorlario.cgupay.ui;

import android.content.DialogInterface;
import android.view.View;

class FilterAllListener implements DialogInterface.OnClickListener {
    final FilterDialogClickListener parentListener;

    FilterAllListener(FilterDialogClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 101 is the value used for "no filter" on both periodFilter and payTypeFilter. With no
        // period filter, the full orders list object itself is shown, not a copy.
        if (parentListener.activity.periodFilter == 101) {
            parentListener.activity.selectedOrders = parentListener.activity.orders;
        } else {
            parentListener.activity.selectedOrders = parentListener.activity.filterByPeriod(parentListener.activity.orders);
        }
        // A null or empty result shows the empty hint; at least one order hides it.
        if (parentListener.activity.selectedOrders != null && parentListener.activity.selectedOrders.size() > 0) {
            parentListener.activity.emptyHint.setVisibility(View.GONE);
        } else {
            parentListener.activity.emptyHint.setVisibility(View.VISIBLE);
        }
        parentListener.activity.rightButton.setText("扣款状态");
        parentListener.activity.payTypeFilter = 101;
        parentListener.activity.adapter.orders = parentListener.activity.selectedOrders;
        parentListener.activity.adapter.notifyDataSetChanged();// 更新页面显示
    }
}
