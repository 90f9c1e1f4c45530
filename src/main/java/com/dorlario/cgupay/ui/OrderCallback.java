/*
 * Handles the end of an order refresh. On a true result it resets the order screen's button labels
 * and both filters to 101 and reloads the orders from the application. It shows the empty view
 * only when no orders came back, then reapplies the filters.
 */
package com.dorlario.cgupay.ui;

import android.view.View;

import com.dorlario.cgupay.BooleanCallback;

class OrderCallback implements BooleanCallback {

	final MyOrderRefreshListener owner;

	OrderCallback(MyOrderRefreshListener myOrderRefreshListener) {
		this.owner = myOrderRefreshListener;
	}

	@Override
	public void onResult(Boolean result) {
		// False changes nothing.
		if(result) {
			owner. activity.leftButton.setText("扣款时间");
			owner. activity.rightButton.setText("扣款状态");
			owner. activity .periodFilter = 101;
			owner. activity .payTypeFilter = 101;
			owner. activity .orders = owner. activity .app.getOrderQueryList();
			if (owner. activity .orders != null && owner. activity .orders.size() > 0){ 
				
				owner. activity .emptyViewAll.setVisibility(View.GONE);
				owner. activity .allOrdersAdapter.orders = owner. activity .orders;
				owner. activity .allOrdersAdapter.notifyDataSetChanged();
			} else {
				owner. activity .emptyViewAll.setVisibility(View.VISIBLE);
			}
			owner. activity .refreshFilteredList();
		}
	}

}
