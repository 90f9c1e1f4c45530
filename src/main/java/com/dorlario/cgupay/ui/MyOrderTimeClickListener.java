/*
 * Opens a dialog that lists activity.periodLabels. Picking a row goes to
 * MyOrderTimeSelectListener, and the negative "all" button goes to MyOrderTimeAllListener; both
 * refilter the orders.
 */
package com.dorlario.cgupay.ui;

import android.app.AlertDialog;
import android.view.View;

class MyOrderTimeClickListener implements View.OnClickListener{

	final MyOrderActivity2 activity;
	MyOrderTimeClickListener(MyOrderActivity2 act){
		this.activity = act;
	}
	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity.context)
		.setTitle("扣款时间")
		.setItems(activity.periodLabels, new MyOrderTimeSelectListener(this))
		.setNegativeButton("全部", new MyOrderTimeAllListener(this))
		.create()
		.show();
	}

}
