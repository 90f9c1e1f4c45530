/*
 * Submits the sign operation from the confirm screen. When payModel is "1" an SMS code is
 * required, and an empty field stops with a prompt dialog; otherwise the code stays empty. The
 * activity's values are packed into a BankCardInfo, encoded and posted, and SignOperateCallback
 * handles the reply.
 */
package com.dorlario.cgupay.ui;

import android.view.View;

import com.dorlario.cgupay.model.BankCardInfo;
import com.dorlario.cgupay.util.DialogUtil;

class SignConfirmClickListener implements android.view.View.OnClickListener {

	final WithHoldSignSureActivity activity;

	SignConfirmClickListener(final WithHoldSignSureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String verifyCode = "";
		if ("1".equals(activity.payModel)) {
			verifyCode = activity.codeInput.getText().toString();
			if ("".equals(verifyCode)) {
				DialogUtil.showDialog(activity.context, "提示",
						"请输入短信验证码", "确定");
				return;
			}
		}
		// The request reuses these slots: holder name carries bankCardId, branch name carries
		// projectId, bank name carries the merchant code, and mobile carries the verify code.
		BankCardInfo bankCardInfo = new BankCardInfo();
		bankCardInfo.setHolderName(activity.bankCardId);
		bankCardInfo.setCardNo(activity.cardNo);
		bankCardInfo.setBranchName(activity.projectId);
		bankCardInfo.setBankName(activity.merchantCode);
		// The bank code is always "1" for this operation.
		bankCardInfo.setBankCode("1");
		bankCardInfo.setMobile(verifyCode);
		String request = activity.app.encodeBankcardSignRequest(
				activity.app.getRequestHeader(), bankCardInfo);
		activity.app
				.sendRequestAsync(
						activity.context,
						"https://pay.service.example/payservice/paymentSignOperate.html",
						request, new SignOperateCallback(this));
	}
}
