/*
 * Runs the application's sendRequest with the given key and value on this new thread. It then
 * posts the boolean outcome to resultHandler as msg.obj with what 0, so the result is handled on
 * that handler's thread, for example by a CallbackHandler.
 */
package com.dorlario.cgupay;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

class InitThread extends Thread
{
	private final  Context context;
	final CgupayApplaication app;
	private final String value ;
	private final Handler resultHandler;
	private final  String  key;
	InitThread(CgupayApplaication app,Context context, String key, String value,
			Handler resultHandler){
		this.app =app;
		this.context =context ;
		this.key = key;
		this.value = value;
		this.resultHandler = resultHandler;

		}
	@Override
	public void run() {
		//请求交易接口
		boolean result = this.app.sendRequest(context, key, value);
		Message msg = resultHandler.obtainMessage(0, result);
	      resultHandler.sendMessage(msg);
	};

}
