/*
 * Entry point for a host app. pay opens MainPayActivity with the given data and the resource
 * marker "otherclient", and does nothing when the data is empty. registerCallback stores the
 * listener in the shared Parameters.mCyberPayListener, and unregisterCallback clears it to null
 * whatever listener is passed.
 */
package com.lanvelix.cyberpay.assist.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.ui.MainPayActivity;

public class CyberPay {
	
	public static void main(String[] args) {
		
	}
	
	
	/**
	 * 跳转到支付页面
	 * 
	 * @param context
	 */
	private void startPay(Context context, String data) {
		Intent intent = null;
		Bundle bundle = null;
		try {
			intent = new Intent();
			bundle = new Bundle();
			bundle.putString("resource", "otherclient");
			bundle.putString("data", data);
			intent.setClass(context, MainPayActivity.class);
			intent.putExtras(bundle);
			// A failure to start the activity is swallowed, so pay gives the caller no signal.
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}

	public void pay(Context context, String data) {
		try {
			if (!TextUtils.isEmpty(data)) {
				startPay(context, data);
			} 
		} catch (Exception e) {
		}
	}
	
	public void registerCallback(CyberPayListener mCyberPayListener) {

		Parameters.mCyberPayListener = mCyberPayListener;

	}

	/**
	 * 取消回调接口实例
	 * 
	 * @param mCyberPayListener
	 */
	public void unregisterCallback(CyberPayListener mCyberPayListener) {

		Parameters.mCyberPayListener = null;
	}

}
