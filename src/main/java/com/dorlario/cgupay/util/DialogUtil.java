/*
 * Shows a one-button AlertDialog with the given title, message and button text; the button's click
 * goes to a new DismissClickListener.
 */
package com.dorlario.cgupay.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 提示对话框
 */
public class DialogUtil {

	/**
	 * 显示只有一个确定按钮的提示框，点按钮关闭
	 */
	public static void showDialog(Context context, String title, String message, String button) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(button, new DismissClickListener()).show();
	}
}
