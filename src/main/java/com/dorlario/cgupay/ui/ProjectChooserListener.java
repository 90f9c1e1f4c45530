/*
 * Opens a chooser of the order activity's period labels. Picking a label goes to a
 * ProxyAmountDialogListener and the negative button goes to a PeriodResetListener, each holding
 * this listener.
 */
package com.dorlario.cgupay.ui;

import android.app.AlertDialog;
import android.view.View;

class ProjectChooserListener implements android.view.View.OnClickListener {

	final MyOrderActivity activity;

	ProjectChooserListener(MyOrderActivity myOrderActivity) {
		this.activity = myOrderActivity;
	}

	@Override
	public void onClick(View v) {
		AlertDialog dialog = new AlertDialog.Builder(activity. context).setTitle("扣款时间").setItems(activity. periodLabels, 
				new ProxyAmountDialogListener(this)).setNegativeButton("全部", new PeriodResetListener(this)).create();
		dialog.show();
	}

}
