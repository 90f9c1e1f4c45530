/*
 * Passes msg.obj, cast to Boolean, to the wrapped BooleanCallback for every message, ignoring
 * msg.what. The result message InitThread posts fits this shape.
 */
package com.dorlario.cgupay;

import android.os.Handler;
import android.os.Message;

class CallbackHandler extends Handler {
	
	private final BooleanCallback callback;
	final CgupayApplaication app;
	CallbackHandler(CgupayApplaication app, BooleanCallback callback){
		this.app =app;	
		this.callback = callback;
	}
	@Override
	public void handleMessage(Message msg) {
		callback.onResult((Boolean)msg.obj);
	}
}
