/*
 * Keeps one progress dialog and one message dialog per manager, both built once from the given
 * context. Each public call wraps its dialog work in a small Runnable passed to
 * CBInvokeLater.post, and those tasks reach the two package-visible fields directly, so repeated
 * calls reuse the same dialogs.
 */
package com.lanvelix.cbframework.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.lanvelix.cbframework.common.util.CBInvokeLater;

public class CBDialogManager {
	AlertDialog alertDialog;
	ProgressDialog progressDialog;

	public CBDialogManager(Context context) {
		progressDialog = new ProgressDialog(context);
		alertDialog = new AlertDialog.Builder(context).setPositiveButton("确定",
				new DialogDismissListener(this)).create();
	}

	public void hideWaitDialog() {
		CBInvokeLater.post(new HideWaitDlgTask(this));
	}

	public void showMsgDlg(String title, String msg) {
		CBInvokeLater.post(new ShowMsgDlgTask(this, title, msg));
	}

	public void showWaitDialog(String message){                                                     //不允许返回键取消
		this.showWaitDialog(message, false);
	}
	/**
	 * The cancel flags are applied at once on the calling thread; only the message update and show
	 * step go into the posted task.
	 */
	public void showWaitDialog(String message, boolean cancelable) {
		progressDialog.setCanceledOnTouchOutside(cancelable);  //能否取消
		progressDialog.setCancelable(cancelable);
		CBInvokeLater.post(new ShowWaitDlgTask(this, message));
	}

}
