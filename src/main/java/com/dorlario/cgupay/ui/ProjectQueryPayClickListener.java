/*
 * Checks the payment form for the selected project and starts the payment-info query. It reads the
 * project at selectedIndex and requires a customer id. When the fee is "0" it checks the amount,
 * and for pay model "4" it also checks the extra field. It then encodes a UserProfile with op type
 * "2" and sends it, with ProjectQueryPayCallback handling the answer.
 */
package com.dorlario.cgupay.ui;

import android.view.View;

import com.dorlario.cgupay.AppConfig;
import com.dorlario.cgupay.model.DeviceInfo;
import com.dorlario.cgupay.model.UserProfile;
import com.dorlario.cgupay.util.CommonUtils;

class ProjectQueryPayClickListener implements View.OnClickListener {

	final ProjectQueryActivity activity;
	ProjectQueryPayClickListener(ProjectQueryActivity act){
		this.activity = act;
	}
	/**
	 * Returns true whenever Double.parseDouble accepts the text, so "1e3" and "NaN" pass as well
	 * as "12.50".
	 */
	private static boolean isNumber(String s){
		try{
			Double.parseDouble(s);
			return true;
		}catch(NumberFormatException e){
			return false;
		}
	}
	@Override
	public void onClick(View v) {
		DeviceInfo project = activity.projects.get(activity.selectedIndex);
		String p_id = project.getItemId();
		String id = activity.idEdit.getText().toString();
		String p_type = project.getPayModel();
		String p_fee = project.getPayCases();
		String min = project.getPayMin();
		String p_hint = project.getMerchId();
		// amount starts as "0", so pay models other than "3" and "4" send zero; shequming stays
		// empty except for model "4".
		String amount = "0";
		String shequming = "";
		if(!"".equals(id)&&id!=null){
			if("3".equals(p_type)){
				amount = activity.amountEdit.getText().toString();
				//费用为0时由用户输入金额
				if("0".equals(p_fee)){
					// Empty or non-numeric input stops here with an error on the amount field.
					// Otherwise the amount must not be below the project's minimum; with min "5",
					// "4.5" is rejected and "5" passes.
					if(CommonUtils.isEmpty(amount)||!isNumber(amount)){
						activity.amountEdit.setError(CommonUtils.highlightText(activity, "请输入付费金额"));
						activity.amountEdit.requestFocus();
						return;
					}
					if(Double.parseDouble(amount)<Double.parseDouble(min)){
						activity.amountEdit.setError(CommonUtils.highlightText(activity, "付费金额不能小于"+Double.parseDouble(min)));
						activity.amountEdit.requestFocus();
						return;
					}
					
				}
			}
			// Model "4" first requires the extra field, whose error is built from noLabel, and
			// then runs the same amount checks as model "3".
			if("4".equals(p_type)){
				amount = activity.amountEdit.getText().toString();
				shequming = activity.extraEdit.getText().toString();
				if(CommonUtils.isEmpty(shequming)){
					activity.extraEdit.setError(CommonUtils.highlightText(activity, "请输入"+activity.noLabel));
					activity.extraEdit.requestFocus();
					return;
				}
				if("0".equals(p_fee)){
					if(CommonUtils.isEmpty(amount)||!isNumber(amount)){
						activity.amountEdit.setError(CommonUtils.highlightText(activity, "请输入付费金额"));
						activity.amountEdit.requestFocus();
						return;
					}
					if(Double.parseDouble(amount)<Double.parseDouble(min)){
						activity.amountEdit.setError(CommonUtils.highlightText(activity, "付费金额不能小于"+Double.parseDouble(min)));
						activity.amountEdit.requestFocus();
						return;
					}
					
				}
			}
			UserProfile params = new UserProfile();
			params.setCustomerId(id);
			params.setItemId(p_id);
			params.setOpType("2");
			params.setPayMoney(amount);//付费金额
			params.setMerchId(p_hint);
			params.setCustomerName(shequming);
			params.setOrderNo("");
			String request = activity.app.encodePaymentOperateRequest(activity.app.getRequestHeader(), params);
			// Sets the global AppConfig.proxyPayQuery to false before sending.
			// ProxyPayClickListener sets it to true for its own query, so the flag reflects
			// whichever query was sent last.
			AppConfig.proxyPayQuery = false;
			activity.app.sendRequestAsync(activity.context, "https://pay.example/payservice/projectPayinfoQuery.html", request, new ProjectQueryPayCallback(this));
		}else{
			activity.idEdit.requestFocus();
			activity.idEdit.setError(CommonUtils.highlightText(activity, "请输入"+activity.idLabel));
		}
	}}
