/*
 * Runs when removal is confirmed. It copies the bank card, merchant, customer and item fields of
 * the ContractSignRequest at the row's position into extras, with opertype fixed at "2". It then
 * starts RemoveSignPaymentActivity for a result with request code 1.
 */
package com.dorlario.cgupay.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.dorlario.cgupay.model.ContractSignRequest;

class SignRemoveConfirmListener implements DialogInterface.OnClickListener {
    private final int position;
    final SignRemoveClickListener outer;

    SignRemoveConfirmListener(SignRemoveClickListener signRemoveClickListener, int position) {
        super();
        this.outer = signRemoveClickListener;
        this.position = position;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// outer.outer is the PaymentSignAdapter, reached through the click listener that opened
		// the dialog; its items entry at this position must be a ContractSignRequest.
		ContractSignRequest signInfo = (ContractSignRequest) outer.outer.items.get(position);

		Intent intent = new Intent();
		Bundle extras = new Bundle();
		extras.putString("u_bankcard", signInfo.getBankCardNo());
		extras.putString("bankcardid", signInfo.getBankCardId());
		extras.putString("merch_id", signInfo.getMerchId());
		extras.putString("merch_name", signInfo.getMerchName());
		extras.putString("c_id", signInfo.getCustomerId());
		extras.putString("c_name", signInfo.getCustomerName());
		extras.putString("item_id", signInfo.getItemId());
		extras.putString("item_name", signInfo.getItemName());
		extras.putString("opertype", "2");
		
		intent.putExtras(extras);
		intent.setClass(outer.outer.context, RemoveSignPaymentActivity.class);
		// Because the adapter's activity starts it, the result returns to that activity's
		// onActivityResult with request code 1.
		outer.outer.activity.startActivityForResult(intent, 1);

	}
	
}
