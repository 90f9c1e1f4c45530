/*
 * On confirmation, reads the card at the stored position from the adapter's items. It copies the
 * card's id, bank code, bank name, card number, holder name and identity number into extras with
 * opertype "2", and opens RemoveSignBankcardActivity. It starts from the adapter's activity with
 * request code 1, so that activity's onActivityResult receives the result.
 */
package com.dorlario.cgupay.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.dorlario.cgupay.model.BoundBankCard;

class UnbindDialogListener implements DialogInterface.OnClickListener {
	final UnbindConfirmListener owner;
	private final int position;

	UnbindDialogListener(UnbindConfirmListener ownerRef,int position) {
		this.owner = ownerRef;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		BoundBankCard bankCard=(BoundBankCard)owner.owner.items.get(position);

		Intent intent=new Intent();
		Bundle bundle=new Bundle();
		bundle.putString("bankcardid", bankCard.getBankCardId());
		bundle.putString("bankcode", bankCard.getBankCode());
		bundle.putString("bankname", bankCard.getBankName());
		bundle.putString("u_bankcard", bankCard.getCardNo());
		bundle.putString("u_cardname", bankCard.getHolderName());
		bundle.putString("u_sfz", bankCard.getIdNumber());
		bundle.putString("opertype", "2");
		intent.putExtras(bundle);
		intent.setClass(owner.owner.context, RemoveSignBankcardActivity.class);
		owner.owner.activity.startActivityForResult(intent, 1);
	}
}
