/*
 * Applies the card chosen in the bound-card dialog to the withhold signing screen, then dismisses
 * the dialog.
 */
package com.dorlario.cgupay.ui;

import android.content.DialogInterface;

import com.dorlario.cgupay.model.BoundBankCard;

class BankCardPickDialogListener implements DialogInterface.OnClickListener {

	final WithHoldSignActivity activity;

	BankCardPickDialogListener(final WithHoldSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes signList directly, so the dialog items must follow signList's order.
		// SignSubmitClickListener later reads selectedIndex.
		activity.selectedIndex = which;
		BoundBankCard bankCard = (BoundBankCard) activity.signList
				.get(activity.selectedIndex);
		String bankName = bankCard.getBankName();
		String bankCode = bankCard.getBankCode();
		String bankCardNo = bankCard.getCardNo();
		// The button shows the card number and bank code joined by a space, e.g. card "1234" and
		// code "B01" give "1234 B01".
		String bankSummary = bankCardNo + " " + bankCode;
		activity.signPickButton.setText(bankSummary);
		activity.selectedCardNoView.setText(bankCardNo);
		activity.selectedBankView.setText(bankName);
		dialog.dismiss();
	}
}
