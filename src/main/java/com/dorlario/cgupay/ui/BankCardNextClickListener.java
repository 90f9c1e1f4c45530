/*
 * Handles the next-step tap on the bank card signing screen. It checks the typed card number,
 * clears the plugin's previous session, decrypts two login values with a key from the activity's
 * meta-data, and builds an MD5-signed XML request. It then starts the plugin's Initialize activity
 * with that XML.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;
import android.view.View;

import com.valbedor.authplugin.activity.Initialize;
import com.valbedor.authplugin.common.AppState;
import com.dorlario.cgupay.util.CommonUtils;
import com.dorlario.cgupay.util.Md5Utils;

class BankCardNextClickListener implements android.view.View.OnClickListener {

	final SignBankCardActivity activity;

	BankCardNextClickListener(final SignBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		String bankCardNo = activity.verifyCodeEdit.getText()
				.toString();
		// An empty card number shows a highlighted error on the field, focuses it and sends
		// nothing.
		if (CommonUtils.isEmpty(bankCardNo)) {
			activity.verifyCodeEdit
					.setError(CommonUtils
							.highlightText(activity, "请输入正确的银行卡号!"));
			activity.verifyCodeEdit.requestFocus();
		} else {
			com.valbedor.authplugin.b.b.a("com.dorlario.cgupay");
			intent = new Intent(activity.context,
					Initialize.class);
			// 清空插件上一次认证的会话
			AppState.init();
			// The key is read from the activity's meta-data, and both decryptDes calls below use
			// it.
			String keyString = activity.getMetaData("SIGN_BANKCARD_KEY");
			// appKey and appId come from the login reply (authno, authmer), DES-encrypted.
			String app = activity.app.getLoginInfo().getAuthNo();
			String string = SignBankCardActivity.decryptDes(app,
					keyString);
			String appId = activity.app.getLoginInfo().getAuthMer();
			appId = SignBankCardActivity.decryptDes(appId,
					keyString);
			// These four are empty, so their XML elements go out empty and add nothing to the sign
			// string.
			String mobile = "";
			String idType = "";
			String idNo = "";
			String cardholderName = "";
			// The sign is the MD5, over UTF-8, of appId + card number + mobile + idType + idNo +
			// decrypted authNo. With the empty fields, appId "A", card "123" and authNo "K" give
			// MD5("A123K"). It uses the raw card number, not the escaped one.
			String sign = Md5Utils.stringMd5(appId + bankCardNo + ""
					+ mobile + idType + idNo + string,
					"UTF-8");
			// the card number is user input, so it is escaped before going into the XML
			String escapedCardNo = bankCardNo.replace("&", "&amp;")
					.replace("<", "&lt;").replace(">", "&gt;");
			String authXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
					+ "<CpPay application=\"LunchPay.Req\">"
					+ "<env>PRODUCT</env>" + "<appSysId>" + appId
					+ "</appSysId>" + "<cardNo>" + escapedCardNo + "</cardNo>"
					+ "<cerType>" + idType + "</cerType>" + "<cerNo>" + idNo
					+ "</cerNo>" + "<cerName>" + cardholderName
					+ "</cerName>" + "<cardMobile>" + mobile
					+ "</cardMobile>" + "<sign>" + sign + "</sign>"
					+ "</CpPay>";
			// The plugin activity gets the whole request as the "authXml" string extra.
			intent.putExtra("authXml", authXml);
			activity.startActivity(intent);
		}
	}
}
