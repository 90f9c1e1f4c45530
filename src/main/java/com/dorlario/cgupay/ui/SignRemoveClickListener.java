/*
 * Asks the user to confirm removing a signed item: "是" hands the row's position to
 * SignRemoveConfirmListener, and "否" has no listener, so it only closes the dialog.
 */
package com.dorlario.cgupay.ui;

import android.app.AlertDialog;
import android.view.View;

class SignRemoveClickListener implements View.OnClickListener {
    private final int position;
    final PaymentSignAdapter outer;

    SignRemoveClickListener(PaymentSignAdapter paymentSignAdapter, int position) {
        super();
        this.outer = paymentSignAdapter;
        this.position = position;
    }

	@Override
	public void onClick(View v) {

        new AlertDialog.Builder(outer.context)
        .setIcon(android.R.drawable.ic_dialog_info)
        .setTitle("确认")
        .setMessage("确认解除此项目的签约吗？")
        .setPositiveButton("是", new SignRemoveConfirmListener(this, this.position))
        .setNegativeButton("否", null)
        .show();

	}
	
}
