/*
 * Checks the withhold signing form and moves to the confirm screen. The agreement box must be
 * checked and at least one bound card must exist, and a prompt dialog names the first of these
 * that is missing. Form fields, the chosen card from signList and the ids from signInfo are then
 * copied into a ProxyPayRequest. WithHoldSignSureActivity opens with it under the "signsure"
 * extra.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;
import android.view.View;

import com.dorlario.cgupay.model.BoundBankCard;
import com.dorlario.cgupay.model.ProxyPayRequest;
import com.dorlario.cgupay.util.DialogUtil;

class SignSubmitClickListener implements android.view.View.OnClickListener {

	final WithHoldSignActivity activity;

	SignSubmitClickListener(final WithHoldSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!activity.agreeCheckBox.isChecked()) {
			DialogUtil.showDialog(activity.context, "提示",
					"请阅读并勾选同意签署扣款协议", "确定");
		} else if (activity.signList.size() == 0) {
			DialogUtil.showDialog(activity.context, "提示", "请选择银行卡",
					"确定");
		} else {
			ProxyPayRequest request = new ProxyPayRequest();
			String payerName = activity.userNameView.getText().toString();
			String mobile = activity.userIdView.getText().toString();
			String idNo = activity.idCardNoView.getText().toString();
			// The card number comes from the displayed view, while the holder and bank come from
			// signList at selectedIndex. BankCardPickDialogListener sets both together, so they
			// match after a pick.
			String bankCardNo = activity.selectedCardNoView.getText().toString();
			String merchantId = activity.signInfo.getMerchantId();
			String itemId = activity.signInfo.getItemId();
			BoundBankCard bankCardInfo = (BoundBankCard) activity.signList.get(activity.selectedIndex);
			String holderName = bankCardInfo.getHolderName();
			String bankCode = bankCardInfo.getBankCode();
			String bankName = bankCardInfo.getBankName();
			String branchName = bankCardInfo.getBranchName();
			request.setBankCode(bankCode);
			request.setBankCardNo(bankCardNo);
			request.setPayerName(payerName);
			request.setIdNo(idNo);
			request.setMobile(mobile);
			request.setBranchName(branchName);
			request.setBankName(bankName);
			request.setHolderName(holderName);
			request.setBankCardId(bankCardInfo.getBankCardId());
			request.setMerchantId(merchantId);
			request.setItemId(itemId);
			request.setSignId(activity.signId);
			request.setPayBankCode(activity.bankCode);
			request.setTerminalId(activity.cardNo);
			// The user code is set only when signInfo has one; otherwise the request keeps its
			// default.
			if (activity.signInfo.getUserCodeName() != null) {
				request.setUserCode(activity.signInfo.getUserCodeName());
			}
			if (activity.fromWithSign) {
				request.setFromWithSign(true);
			} else {
				request.setFromWithSign(false);
			}
			Intent intent = new Intent(activity.context,
					WithHoldSignSureActivity.class);
			// The request travels as an intent extra, so ProxyPayRequest must be a type putExtra
			// accepts.
			intent.putExtra("signsure", request);
			activity.startActivity(intent);
		}
	}
}
