/*
 * Updates the signing confirm screen after a successful sign operation. It finishes
 * WithHoldSignActivity and reads the sign reply from the app. A payModel of "1" shows the sign
 * panel with the server message and retMsg. Any other value shows the bank panel and puts a
 * ContractItem built from the reply at the front of the app's pay routes. signFlag then picks the
 * logo drawable.
 */
package com.dorlario.cgupay.ui;

import android.view.View;

import com.dorlario.cgupay.AppManager;
import com.dorlario.cgupay.BooleanCallback;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.ContractItem;
import com.dorlario.cgupay.model.ContractSignRequest;

import java.util.ArrayList;

class SignOperateCallback implements BooleanCallback {

	final SignConfirmClickListener parent; 

	SignOperateCallback(final SignConfirmClickListener parent) {
		this.parent = parent;
	}

	public void onResult(Boolean success) {
		if (success) {
			AppManager.getInstance().finishActivity(WithHoldSignActivity.class);
			ContractSignRequest contract = parent.activity.app
					.getPaymentSignInfo();
			String expireTime = contract.getPayModel();
			String issuer = contract.getSignFlag();
			String pinCode = contract.getRetMsg();
			// expireTime holds the reply's payModel, issuer its signFlag and pinCode its retMsg.
			if ("1".equals(expireTime)) {
				parent.activity.normalLayout.setVisibility(View.GONE);
				parent.activity.signLayout.setVisibility(View.VISIBLE);
				parent.activity.bankLayout.setVisibility(View.GONE);
				parent.activity.messageView.setText(parent.activity.app.returnMessage);
				parent.activity.signDescView.setText(pinCode);
			} else {
				parent.activity.normalLayout.setVisibility(View.GONE);
				parent.activity.signLayout.setVisibility(View.GONE);
				parent.activity.bankLayout.setVisibility(View.VISIBLE);
				parent.activity.statusView.setText(parent.activity.app.returnMessage);
				ArrayList contractItems = parent.activity.app
						.getPayRoutes();
				String contractDate = contract.getPayRouteId();
				String bankCardNo = contract.getPayRouteName();
				String unitPrice = contract.getBankCardId();
				String totalPrice = contract.getBankCardNo();
				ContractItem contractItem = new ContractItem();
				// Field mapping: contract type takes the pay route id, bank card id takes the
				// reply's bank card id, route name takes the pay route name, and card number takes
				// the bank card number.
				contractItem.setContractType(contractDate);
				contractItem.setBankCardId(unitPrice);
				contractItem.setPayRouteName(bankCardNo);
				contractItem.setCardNo(totalPrice);
				// With no stored routes a new list is made, and index 0 puts the new contract
				// first before it is stored back.
				if (contractItems == null) {
					contractItems = new ArrayList();
				}
				contractItems.add(0, contractItem);
				parent.activity.app.setPayRoutes(contractItems);
			}
			// "0" and "1" both show icon_contract2 and "2" shows icon_contract; any other flag
			// leaves the logo unchanged.
			if ("0".equals(issuer)) {
				parent.activity.bankLogoView.setBackgroundResource(R.drawable.icon_contract2);
			} else if ("1".equals(issuer)) {
				parent.activity.bankLogoView.setBackgroundResource(R.drawable.icon_contract2);
			} else if ("2".equals(issuer)) {
				parent.activity.bankLogoView.setBackgroundResource(R.drawable.icon_contract);
			}
		}
	}
}
