/*
 * Asks the user to confirm unbinding the card at the stored list position, building the dialog on
 * the adapter's context. Only the confirm button passes that position on to UnbindDialogListener;
 * the other button just dismisses.
 */
package com.dorlario.cgupay.ui;

import android.app.AlertDialog;
import android.view.View;

class UnbindConfirmListener implements View.OnClickListener {
	final BankcardAdapter owner;
	private final int position;

	UnbindConfirmListener(BankcardAdapter ownerRef,int position) {
		this.owner = ownerRef;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		 new AlertDialog.Builder(owner.context)
		 .setIcon(android.R.drawable.ic_dialog_info)
		 .setTitle("确认")
		 .setMessage("确认解除此银行卡的签约及其所有项目的签约吗？")
		 .setPositiveButton("是", new UnbindDialogListener(this,position))
		 .setNegativeButton("否", null)
		 .show();
	}

}
