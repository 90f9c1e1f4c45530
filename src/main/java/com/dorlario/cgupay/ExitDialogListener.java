/*
 * Handles the confirm button of the dialog ExitHandler shows for message 6. When the application's
 * returnCode is "0006", it broadcasts the "com.dorlario.exit" action to MyReceiver. For any other
 * code it stops JPush and calls AppManager.exitApp, which finishes tracked activities and ends the
 * process.
 */
package com.dorlario.cgupay;

import android.content.DialogInterface;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.dorlario.cgupay.reciver.MyReceiver;

class ExitDialogListener implements DialogInterface.OnClickListener {
	final ExitHandler exitHandler;
	ExitDialogListener(ExitHandler exitHandler) {
		this.exitHandler=exitHandler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) { 
			//当错误代码为0006的时候，发送广播到MyReceiver
			if("0006".equals(this.exitHandler.app.returnCode)){
				Intent intent = new Intent(this.exitHandler.app.context, MyReceiver.class);
				intent.setAction("com.dorlario.exit");
				this.exitHandler.app.sendBroadcast(intent);
			}else{
				JPushInterface.stopPush(this.exitHandler.app.context);
				AppManager.getInstance().exitApp(this.exitHandler.app.context);
			}

			}
	}
