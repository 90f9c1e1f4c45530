/*
 * Asks for confirmation before a common payment is deleted. A tap shows an alert dialog whose
 * positive button passes the row position to DeleteConfirmListener; the negative button has no
 * listener and only closes the dialog.
 */
package com.dorlario.cgupay.ui;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener{

	final CommonPayAdapter adapter;
	private final int position;
	DeleteClickListener(CommonPayAdapter adapter,int pos){
		this.adapter=adapter;
		this.position=pos;
	}
	
	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(adapter.context)
		.setIcon(android.R.drawable.ic_dialog_info)
		.setTitle("确认").setMessage("确定删除吗？").setPositiveButton("是",new DeleteConfirmListener(this,position)).setNegativeButton("否", null).show();
	}
}
