/*
 * Sends the user to the next screen after a payment-info query for the chosen project. On success
 * it reads the app's PayInfoBundle. A missing bundle opens the no-data screen. A getRequestNo()
 * value of "1" branches on the card bind record's flag to either the sign confirmation screen or
 * the sign screen. "N" opens the no-pay-model screen, and any other value opens the pay screen. A
 * failed request does nothing here.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;

import com.dorlario.cgupay.BooleanCallback;
import com.dorlario.cgupay.model.CardBindRequest;
import com.dorlario.cgupay.model.PayInfoBundle;
import com.dorlario.cgupay.model.ProjectPayInfoItem;
import com.dorlario.cgupay.model.ProxyPayRequest;

class ProjectQueryPayCallback implements BooleanCallback {

	final ProjectQueryPayClickListener clickListener;
	ProjectQueryPayCallback(ProjectQueryPayClickListener cl){
		this.clickListener = cl;
	}
	@Override
	public void onResult(Boolean result) {
		if(result){
			PayInfoBundle projectBundle = clickListener.activity.app.getPayInfo();
			if(projectBundle==null){//信息为空
				Intent intent = new Intent();
				intent.setClass(clickListener.activity.context, NoDataActivity.class);
				intent.putExtra("title", "我要付款");
				clickListener.activity.startActivity(intent);
			}else{
				// getRequestNo() picks the screen; for example, "N" leads to NoPayModelActivity
				// and "2" falls through to MyPayActivity.
				String PayConfiguration = projectBundle.getRequestNo();
				if("1".equals(PayConfiguration)){
					//先判断第一级的码，再在内部判断第二级的码
					String Type = projectBundle.getPayInfo().getFlag();
					// The locals below do not share names with the getters they read, so follow
					// this mapping getter by getter, not by local name. For example, city holds
					// getCustomerId() and later becomes both the mobile and the category id.
					CardBindRequest cardBindRequest=projectBundle.getPayInfo();
					String payName= cardBindRequest.getCustomerName();
					String Phone= cardBindRequest.getMerchName();
					String Province= cardBindRequest.getItemName();
					String city= cardBindRequest.getCustomerId();
					String bankCode= cardBindRequest.getBankCardNo();
					String Branch= cardBindRequest.getIdCardNo();
					String Address= cardBindRequest.getItemId();
					String Area= cardBindRequest.getCardHolderName();
					String iphone= cardBindRequest.getMerchId();
					String AccountNo= cardBindRequest.getRetMsg();
					String BeifenHao= cardBindRequest.getUserCodeName();
					String DeviceNum= cardBindRequest.getUserName();
					String uRL= cardBindRequest.getSignFlag();
					// Flag "0" builds a ProxyPayRequest from these values, marks it as coming from
					// withholding, and passes it under the "signsure" extra to
					// WithHoldSignSureActivity.
					if("0".equals(Type)){
						Intent intent1 = new Intent(clickListener.activity.context, WithHoldSignSureActivity.class);
						ProxyPayRequest signSure = new ProxyPayRequest();
						signSure.setBankCode(bankCode);
						signSure.setMobile(city);
						signSure.setIdNo(payName);
						signSure.setProvince(Province);
						signSure.setPhone(Phone);
						signSure.setBankBranch(Branch);
						signSure.setDistrict(Area);
						signSure.setMerchantId(iphone);
						signSure.setItemId(Address);
						signSure.setPayBankCode(BeifenHao);
						signSure.setTerminalId(DeviceNum);
						signSure.setAccountNo(AccountNo);
						signSure.setFromWithhold(true);
						signSure.setNotifyUrl(uRL);
						intent1.putExtra("signsure", signSure);
						intent1.putExtra("fromwithsing", true);
						clickListener.activity.startActivity(intent1);
					}

					// Flag "1" passes no data in the intent. It stores a ProjectPayInfoItem as the
					// extra info on the app-held pay info before starting WithHoldSignActivity, so
					// the data travels through shared app state. A flag other than "0" or "1"
					// starts no screen.
					if("1".equals(Type)){
						Intent intent = new Intent(this.clickListener.activity.context, WithHoldSignActivity.class);
						ProjectPayInfoItem Info_project = new ProjectPayInfoItem();
						Info_project.setCategoryId(city);
						Info_project.setCategoryName(payName);
						Info_project.setItemId(Address);
						Info_project.setItemName(Province);
						Info_project.setMerchantId(iphone);
						Info_project.setMerchantName(Phone);
						Info_project.setUserCodeName(BeifenHao);
						Info_project.setUserName(DeviceNum);
						clickListener.activity.app.getPayInfo().setExtraInfo(Info_project);
						
						clickListener.activity.startActivity(intent);
					}
				}else if("N".equals(PayConfiguration)){
					Intent intent = new Intent(clickListener.activity.context, NoPayModelActivity.class);
					clickListener.activity.startActivity(intent);
				}else{
					Intent intent = new Intent(clickListener.activity.context, MyPayActivity.class);
					clickListener.activity.startActivity(intent);
				}
			}
		}
	}
}
