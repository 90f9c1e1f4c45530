/*
 * Applies the bank chosen in the bank list dialog to the card signing screen and dismisses the
 * dialog.
 */
package com.dorlario.cgupay.ui;

import android.content.DialogInterface;

import com.dorlario.cgupay.model.BankLimitItem;

class BankSelectDialogListener implements DialogInterface.OnClickListener {

	final SignBankCardActivity activity;

	BankSelectDialogListener(final SignBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes bankcards, and the chosen item's bank code is kept on the activity.
		activity.selectedIndex = which;
		BankLimitItem bankCard = (BankLimitItem) activity.bankcards
				.get(activity.selectedIndex);
		String bankName = bankCard.getBankName();
		String bankAlias = bankCard.getMemo();
		activity.bankCode = bankCard.getBankCode();
		activity.nextButton.setText(bankName);
		activity.bankNameText.setText(bankAlias);
		// The card number field is cleared so a number typed for the previous bank is not carried
		// over.
		activity.verifyCodeEdit.setText("");
		dialog.dismiss();
	}
}
