package com.lanvelix.cyberpay.assist.common.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lanvelix.cbframework.R;
import com.lanvelix.cyberpay.assist.common.util.callback.ProgressOperation;

/**
 * 
* @Title: ProgressDialogCreater.java 
* @Package com.lanvelix.cyberpay.assist.common.util 
* @Description: 进度对话框工具类
* 	1、先执行setProgressDialogCancelable设置是否可取消
* 	2、再执行setRequestListener设置取消后的回调
*   3、再执行show显示dialog
 */
public class ProgressDialogCreater {
	/**
	 * The dialog is built from this context. It must be assigned before initDialog() runs, as
	 * showProgressDialog does first.
	 */
	private static Context context;
	private static ProgressDialog progressDialog;
	static ProgressOperation progressOperation = null;

	/**
	 * Not cancelable by default. The cancel callback is read at cancel time, so a listener set
	 * after creation still takes effect.
	 */
	private static void initDialog() {
		progressDialog = new ProgressDialog(context);
		progressDialog.setCancelable(false);
		progressDialog
				.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						if (progressOperation != null) {
							progressOperation.doCancelCall();
						}
					}
				});
	}

	/**
	 * 
	* @Title: hideProgressDialog 
	* @Description: 隐藏进度dialog
	* @param
	* @return void
	* @throws
	 */
	public static void hideProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Cleared so the next show builds a new dialog from the context passed at that time.
			progressDialog = null;
		}
	}

	/**
	 * 
	* @Title: setProgressDialogCancelable 
	* @Description: 设置是否可取消
	* @param @param cancelable
	* @return void
	* @throws
	 */
	public static void setProgressDialogCancelable(boolean cancelable) {
		if (progressDialog != null) {
			progressDialog.setCancelable(cancelable);
		}
	}

	/**
	 * 
	* @Title: setRequestListener 
	* @Description: 设置取消回调
	* @param @param progressOperation
	* @return void
	* @throws
	 */
	public static void setRequestListener(ProgressOperation progressOperation) {
		ProgressDialogCreater.progressOperation = progressOperation;
	}

	/**
	 * 只显示默认内容的进度框
	 * 
	 * @param context
	 */
	public static void showProgressDialog(Context context) {

		showProgressDialog(context, null, null);
	}

	/**
	 * 
	* @Title: showProgressDialog 
	* @Description: 显示带string资源（可带取消回调）
	* @param @param context
	* @param @param resid
	* @param @param progressOperation
	* @return void
	* @throws
	 */
	public static void showProgressDialog(Context context, int resid,
			ProgressOperation progressOperation) {
		String content = null;
		// A resid of 0 means no text, so the default loading message is shown.
		if(resid != 0){
			content = context.getString(resid);
		}
		showProgressDialog(context, content, progressOperation);

	}

	/**
	 * 
	* @Title: showProgressDialog 
	* @Description: 只显示事件
	* @param @param context
	* @param @param progressOperation
	* @return void
	* @throws
	 */
	public static void showProgressDialog(Context context,
			ProgressOperation progressOperation) {
		showProgressDialog(context, null, progressOperation);
	}

	/**
	 * 
	* @Title: showProgressDialog 
	* @Description: 带有string内容文字可带取消事件
	* @param @param context
	* @param @param content
	* @param @param progressOperation
	* @return void
	* @throws
	 */
	public static void showProgressDialog(Context context,
			String content, ProgressOperation progressOperation) {
		// This overload always passes cancelable = false.
		showProgressDialog(context, content, progressOperation, false);
	}

	/**
	 * 
	* @Title: showProgressDialog 
	* @Description: 最全面的显示进度框（可带显示文字，可带取消事件，可是否设置可取消）
	* @param @param context
	* @param @param content
	* @param @param progressOperation
	* @param @param cancelable
	* @return void
	* @throws
	 */
	public static void showProgressDialog(Context context,
			String content, ProgressOperation progressOperation,
			boolean cancelable) {
		ProgressDialogCreater.context = context;
		if (progressDialog == null) {
			initDialog();
		}
		// Every show replaces the cancel callback. Passing null removes the previous one.
		setRequestListener(progressOperation);// 用于手动关闭进度提交
		// This always applies the cancelable argument, overwriting any value set earlier through
		// setProgressDialogCancelable.
		progressDialog.setCancelable(cancelable);
		if (progressDialog != null) {
			if (Util.isEmpty(content)) {
				progressDialog.setMessage(ProgressDialogCreater.context
						.getString(R.string.cyberpay_pay_loading_text));
			} else {
				progressDialog.setMessage(content);
			}
		}
		// The dialog is reused, so calling show twice only updates the message and does not show
		// it again.
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}
}
