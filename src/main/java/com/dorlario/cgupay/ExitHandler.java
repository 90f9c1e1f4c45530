/*
 * Turns status codes in msg.what into UI on the handler's thread. Code 3 shows the application's
 * progress dialog and every other code dismisses it. Codes 1, 2, 4 and 5 also show a fixed or
 * server-supplied message, and code 6 shows an exit dialog whose button goes to
 * ExitDialogListener. context, returnCode and returnMessage are read from the shared application
 * object, so they must be set before the message is sent.
 */
package com.dorlario.cgupay;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.dorlario.cgupay.util.CommonUtils;
import com.dorlario.cgupay.util.DialogUtil;

class ExitHandler extends Handler {
	final CgupayApplaication app;
	ExitHandler(CgupayApplaication app) {
		this.app = app;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage (msg);
		switch (msg.what) {
		//有异常
		case 1:
			this.app.dismissProgressDialog();
			
			CgupayApplaication applaication = this.app;
			// The fixed network message appears only when both returnCode and returnMessage are
			// non-empty. If either is empty, only the progress dialog is closed.
			if (!CommonUtils.isEmpty(applaication.returnCode)
					&& !CommonUtils.isEmpty(applaication.returnMessage)) {
				DialogUtil.showDialog(applaication.context, "提示", "网络无法使用，请确认打开网络连接", "确定");
				
			}
			break;
		case 0:
			this.app.dismissProgressDialog();
			break;
		case 4:
			this.app.dismissProgressDialog();
			// 提示错误信息
			DialogUtil.showDialog(this.app.context, "提示", this.app.returnMessage, "确定");
			break;
		case 5:
			this.app.dismissProgressDialog();
			DialogUtil.showDialog(this.app.context, "", "服务器故障，请联系服务提供商", "确定");
			break;
		case 2:
			this.app.dismissProgressDialog();
			DialogUtil.showDialog(this.app.context, "", "网络通信故障", "确定");
			break;
		case 3 :
			this.app.showProgressDialog(this.app.context);
			break;
		case 6 :
			this.app.dismissProgressDialog();
			String type = this.app.getRequestHeader().getTokenId();
			// The exit dialog is shown only when the request header has a tokenid. Otherwise the
			// message is dropped with no dialog.
			if(!CommonUtils.isEmpty(type)){
				new AlertDialog.Builder(this.app.context)
    			.setTitle("提示")
				.setMessage(this.app.returnMessage) 
				.setIcon(R.drawable.icon_tishi)
				.setPositiveButton("确定", new ExitDialogListener(this)) 
				.create().show();
			}
			
			break;	
		default:
			this.app.dismissProgressDialog();
			break;
		}
	}
}
