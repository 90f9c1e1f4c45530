/*
 * Opens the deduction-status dialog on click. The dialog lists the activity's payTypeNames and
 * adds a "全部" negative button, and each path goes to its own dialog listener, which receives this
 * listener.
 */
package com.dorlario.cgupay.ui;

import android.app.AlertDialog;
import android.view.View;

class PaymentStatusClickListener implements View.OnClickListener {

	final MyOrderActivity activity;

	PaymentStatusClickListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity.context)
				.setTitle("扣款状态")
				.setItems(activity.payTypeNames,
						new FilterChoiceListener(PaymentStatusClickListener.this))
				.setNegativeButton("全部",
						new DeductionChoiceListener(PaymentStatusClickListener.this))
				.create().show();
	}
}
