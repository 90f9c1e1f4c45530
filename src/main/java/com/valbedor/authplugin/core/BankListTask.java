package com.valbedor.authplugin.core;

import android.widget.SimpleAdapter;

import com.valbedor.authplugin.activity.SustainBankList;
import com.valbedor.authplugin.common.AppState;
import com.valbedor.authplugin.common.PluginUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 取支持的银行列表（服务bankList）并显示在列表中，失败时页面提示后关闭。
 */
public class BankListTask extends AuthTask {

	public BankListTask(SustainBankList activity) {
		super(activity, "bankList", "BankList");
		put("sessionId", AppState.sessionId);
		put("appSysId", AppState.merchantId);
	}

	@Override
	protected void onResult(HashMap<String, String> rsp) {
		SustainBankList act = (SustainBankList) activity;
		ArrayList bankItems = null;
		if (isSuccess(rsp)) {
			bankItems = new ArrayList();
			for (int i = 0; i < banks.size(); i++) {
				HashMap<String, String> bank = banks.get(i);
				bankItems.add(new BankItem(bank.get("bankName"), bank.get("creditFlag"), bank.get("debitFlag")));
			}
		}
		SustainBankList.setBankItems(act, bankItems);
		ArrayList rows = SustainBankList.getBankItems(act);
		SustainBankList.getSearchList(act).setAdapter(new SimpleAdapter(act, rows,
				PluginUtil.getResId(PluginUtil.resPackage, "layout", "valbedor_bank_item"),
				SustainBankList.getKeys(act), SustainBankList.getIds(act)));
	}
}
