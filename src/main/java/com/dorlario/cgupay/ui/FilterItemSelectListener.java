/*
 * Applies the pay status picked in the dialog. The chosen index becomes payTypeFilter, the orders
 * are filtered by pay type (after the period filter when one is set), and then the list, the empty
 * hint and the button text are updated.
 */
package com.dorlario.cgupay.ui;

import android.content.DialogInterface;
import android.view.View;

class FilterItemSelectListener implements DialogInterface.OnClickListener {
    final FilterDialogClickListener parentListener;

    FilterItemSelectListener(FilterDialogClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index of the tapped line in payTypeNames; the same index later picks the
        // button label.
        parentListener.activity.payTypeFilter = which;
        if (parentListener.activity.periodFilter == 101) {
            parentListener.activity.selectedOrders = parentListener.activity
                    .filterByPayType(parentListener.activity.orders);
        } else {
            // With a period filter set, the two filters are chained. The period filter narrows the
            // full order list first, and filterByPayType then narrows that result, so every order
            // left meets both conditions.
            parentListener.activity.selectedOrders = parentListener.activity.filterByPeriod(parentListener.activity.orders);
            parentListener.activity.selectedOrders = parentListener.activity
                    .filterByPayType(parentListener.activity.selectedOrders);
        }
        if (parentListener.activity.selectedOrders != null && parentListener.activity.selectedOrders.size() > 0) {
            parentListener.activity.emptyHint.setVisibility(View.GONE);
        } else {
            parentListener.activity.emptyHint.setVisibility(View.VISIBLE);
        }
        // The button shows the chosen status name, found at the same index in payTypeNames that
        // the dialog listed.
        parentListener.activity.rightButton.setText(parentListener.activity.payTypeNames[parentListener.activity.payTypeFilter]);
        parentListener.activity.adapter.orders = parentListener.activity.selectedOrders;
        parentListener.activity.adapter.notifyDataSetChanged();// 更新页面显示
    }
}
