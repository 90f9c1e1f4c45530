/*
 * Checks the proxy-pay form for the selected project and sends a payment-info query with op type
 * "1" and a zero amount. ProxyPayCallback handles the answer.
 */
package com.dorlario.cgupay.ui;

import android.view.View;

import com.dorlario.cgupay.AppConfig;
import com.dorlario.cgupay.model.DeviceInfo;
import com.dorlario.cgupay.model.UserProfile;
import com.dorlario.cgupay.util.CommonUtils;

class ProxyPayClickListener implements View.OnClickListener {

	final ProjectQueryForProxyPayActivity activity;
	
	ProxyPayClickListener(ProjectQueryForProxyPayActivity act){
		this.activity = act;
	}
	@Override
	public void onClick(View v) {
		DeviceInfo project = activity.projects.get(activity.selectedIndex);
		String p_id = project.getItemId();
		String id = activity.idEdit.getText().toString();
		String p_type = project.getPayModel();
		String p_hint = project.getMerchId();
		String amount = "";
		if(!"".equals(id)&&id!=null){
			// For model "4", the extra field's text is required and is sent as the customer name;
			// other models send an empty one.
			if("4".equals(p_type)){
				amount = activity.extraEdit.getText().toString();
				if(CommonUtils.isEmpty(amount)){
					activity.extraEdit.setError(CommonUtils.highlightText(activity, "请输入"+activity.noLabel));
					activity.extraEdit.requestFocus();
					return;
				}
			}
			UserProfile params = new UserProfile();
			params.setCustomerId(id);
			params.setItemId(p_id);
			params.setOpType("1");
			params.setPayMoney("0");
			params.setMerchId(p_hint);
			params.setCustomerName(amount);
			params.setOrderNo("");
			String request = activity.app.encodePaymentOperateRequest(activity.app.getRequestHeader(), params);
			// Sets the global AppConfig.proxyPayQuery to true before sending.
			// ProjectQueryPayClickListener sets it to false for its own query.
			AppConfig.proxyPayQuery = true;
			activity.app.sendRequestAsync(activity.context, "https://pay.example/payservice/projectPayinfoQuery.html", request, new ProxyPayCallback(this));
		}else{
			// A blank id puts an error built from idLabel on the id field, and nothing is sent.
			activity.idEdit.setError(CommonUtils.highlightText(activity, "请输入"+activity.idLabel));
			activity.idEdit.requestFocus();
		}
	}
	}
