/*
 * Dialog button handler that only dismisses the dialog it belongs to.
 */
package com.dorlario.cgupay.util;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * 关闭事件监听
 * 
 */
class DismissClickListener implements OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
	}
}
