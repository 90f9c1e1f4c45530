/*
 * Receives JPush broadcasts and a custom exit broadcast. Most actions are only logged. When the
 * user opens a notification, its JSON extra is parsed for an order number and a phone number. It
 * then checks the login state through AppConfig.errorCode and the saved login phone. Based on
 * that, it opens the splash screen, the message center or the order's payment detail. The exit
 * broadcast returns the app to the login screen.
 */
package com.dorlario.cgupay.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.dorlario.cgupay.AppConfig;
import com.dorlario.cgupay.ui.Login_Activity;
import com.dorlario.cgupay.ui.PaybatchDetailActivity;
import com.dorlario.cgupay.ui.SplashActivity;
import com.dorlario.cgupay.ui.Tab_MessageCenter_Activity;
import com.dorlario.cgupay.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
	/**
	 * Dispatches on the intent action. Only notification-opened and the "com.dorlario.exit" broadcast
	 * start screens; every other action only logs.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Each branch reads its own key from this one bundle.
		Bundle bundle = intent.getExtras();

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
			
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
			// Despite the name, this holds the notification's JSON extra string, not a
			// registration id.
			String regId = bundle.getString(JPushInterface.EXTRA_EXTRA);
			System.out.println("regId================="+regId);
			
			try {
				// Text that is not a JSON object throws JSONException, which is caught below, and
				// no screen is started.
				JSONObject  jsonObject=new JSONObject(regId);
				// Missing keys stay "", and that sends the user to the message center instead of
				// an order.
				String orderno="";
				String mobile="";
				if (jsonObject.has("orderno")) {
					orderno=jsonObject.getString("orderno");
				}
				if (jsonObject.has("mobile")) {
					mobile=jsonObject.getString("mobile");
				}
	//用户登陆验证
				String errorCode=AppConfig.errorCode;
				String username=CommonUtils.getSharedPreferenceString("config","login_phone",context);
				if (CommonUtils.isEmpty(errorCode)) {
					//未登陆	
					Intent intent2=new Intent(context,SplashActivity.class);
					// NEW_TASK is needed because a receiver's context is not an activity;
					// CLEAR_TOP finishes activities above an existing instance.
					intent2.setFlags(intent2.FLAG_ACTIVITY_NEW_TASK | intent2.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(intent2);
				}else
				if (mobile.equals(username)){
					//点击打开订单详情
					if ("".equals(orderno)||"".equals(mobile)) {
						Intent intent2=new Intent(context,Tab_MessageCenter_Activity.class);
						intent2.setFlags(intent2.FLAG_ACTIVITY_NEW_TASK | intent2.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(intent2);
					}else {
						Intent intent2=new Intent(context,PaybatchDetailActivity.class);
						intent2.setFlags(intent2.FLAG_ACTIVITY_NEW_TASK | intent2.FLAG_ACTIVITY_CLEAR_TOP);
						intent2.putExtra("transno", orderno);
						intent2.putExtra("ordertype", 2);
						context.startActivity(intent2);
					}
					
				}
				
			} catch (JSONException e) {
				System.out.println("JPush_JSON_exception===============");
				e.printStackTrace();
			}
			
			
			
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
			
		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Defaults to false when the extra is absent.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.e(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		}else if("com.dorlario.exit".equals(intent.getAction())){
			// The custom "com.dorlario.exit" broadcast returns to the login screen, clearing
			// activities above it.
			Intent intent2=new Intent(context,Login_Activity.class);
			intent2.setFlags(intent2.FLAG_ACTIVITY_NEW_TASK | intent2.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent2);
        } else {
			// Any action not matched above is only logged.
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}
}
