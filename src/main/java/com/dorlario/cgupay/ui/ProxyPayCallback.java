/*
 * Runs after a proxy-pay info query succeeds. It reads the ProjectPayInfoItem held as extra info
 * on the app's pay info and opens a withholding screen chosen by its flag. "0" goes to the sign
 * confirmation screen with a filled ProxyPayRequest, "1" goes to the sign screen, and any other
 * value opens nothing.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;

import com.dorlario.cgupay.BooleanCallback;
import com.dorlario.cgupay.model.ProjectPayInfoItem;
import com.dorlario.cgupay.model.ProxyPayRequest;

class ProxyPayCallback implements BooleanCallback {
	final ProxyPayClickListener clickListener;
	ProxyPayCallback(ProxyPayClickListener cl){
		this.clickListener = cl;
	}
	@Override
	public void onResult(Boolean result) {
		if(result){
			ProjectPayInfoItem Info = clickListener.activity.app.getPayInfo().getExtraInfo();
			String PayConfiguration = Info.getFlag();
			if("0".equals(PayConfiguration)){
				Intent intent = new Intent(clickListener.activity.context, WithHoldSignSureActivity.class);
				ProxyPayRequest signSure = new ProxyPayRequest();

				// Each field is copied under a different name on each side, so keep this mapping
				// as written. For example, getBankCode() reaches the request's bank code through
				// the local city, and getCategoryId() becomes its mobile.
				String name = Info.getCardHolder();
				String IdNum = Info.getPhone();
				String phone = Info.getProvince();
				String province = Info.getCity();
				String city = Info.getBankCode();
				String beifen = Info.getBankBranch();
				String DeviceNum = Info.getDistrict();
				String gongsiname = Info.getCategoryName();
				String accountNo = Info.getAccountNo();
				String url=Info.getMerchantId();
				String terminalId = Info.getTerminalId();
				
				signSure.setBankCode(city);
				signSure.setCity(province);
				signSure.setCardHolder(name);
				signSure.setProvince(phone);
				signSure.setPhone(IdNum);
				signSure.setBankBranch(beifen);
				signSure.setDistrict(DeviceNum);
				signSure.setIdNo(gongsiname);
				signSure.setMobile(Info.getCategoryId());
				signSure.setAccountNo(accountNo);
				signSure.setFromWithhold(true);
				signSure.setMerchantId(url);
				signSure.setTerminalId(terminalId);
				signSure.setItemId(Info.getItemId());
				intent.putExtra("signsure", signSure);
				intent.putExtra("fromwithsing", true);
				clickListener.activity.startActivity(intent);
			}
			if("1".equals(PayConfiguration)){
				// Flag "1" passes only the fromwithsing marker; the sign screen gets nothing else
				// through the intent.
				Intent intent = new Intent(clickListener.activity.context, WithHoldSignActivity.class);
				intent.putExtra("fromwithsing", true);
				clickListener.activity.startActivity(intent);
			}
		}
	}
}
