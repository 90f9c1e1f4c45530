package com.dorlario.cgupay.ui;

import android.content.DialogInterface;

import com.dorlario.cgupay.model.BankCardInfo3;

class BankCardPickDialogListener implements DialogInterface.OnClickListener {

	final WithHoldSignActivity activity;

	BankCardPickDialogListener(final WithHoldSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectedIndex = which;
		BankCardInfo3 bankCard = activity.signList
				.get(activity.selectedIndex);
		String bankName = bankCard.getBankName();
		String bankCode = bankCard.getBankCode();
		String bankCardNo = bankCard.getCardNo();
		String bankSummary = bankCardNo + " " + bankCode;
		activity.bankSummaryText.setText(bankSummary);
		activity.cardNoEdit.setText(bankCardNo);
		activity.bankCodeEdit.setText(bankCode);
		activity.bankNameEdit.setText(bankName);
		dialog.dismiss();
	}
}
