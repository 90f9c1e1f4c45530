/*
 * Builds and shows DialogWrap pop-ups: confirm dialogs, warning, error and success dialogs with an
 * icon, one-button notices, and a Toast used for testing. Each dialog method creates a new
 * DialogWrap, sets the message, the optional icon and the buttons, and calls show last, once the
 * buttons are configured. Each wrapped button listener dismisses the dialog before calling the
 * caller's listener, which may be null. The static flag is shared across the process and switches
 * showToast on or off.
 */
package com.lanvelix.cyberpay.assist.common.util;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.lanvelix.cbframework.R;

public class DialogCreater {
	/**
	 * Shared mutable switch read by showToast; while it is false, toasts are dropped.
	 */
	public static boolean flag = false;
	/**
	 * 默认的显示对话框的形式
	 * 
	 * @param context
	 *            上下文
	 * @param content
	 *            内容
	 * @param listener
	 *            确定按钮被点击后的事件
	 */
	public static void showDialog(final Context context, final String content,
			final OnClickListener listener)
	{
		final DialogWrap wrap = new DialogWrap(context);
		wrap.setMessage(content);
		// The cancel button gets a null listener, so its click behaviour is left to DialogWrap;
		// only the OK button reaches the caller's listener.
		wrap.setCancelButton(R.string.cyberpay_common_cancel, null);
		wrap.setOKButton(R.string.cyberpay_common_ok, new OnClickListener()
		{
			public void onClick(View v)
			{
				// Dismissing first means the caller's listener runs after the dialog has been
				// closed.
				wrap.dismiss();
				if (listener != null)
				{
					listener.onClick(v);
				}
			}
		});

		wrap.show();
	}

	/**
	 * 自定义确定和取消的事件,点击按钮后关闭对话框
	 * 
	 * @param context
	 *            上下文
	 * @param content
	 *            内容
	 * @param importantListener
	 *            确定按钮事件
	 * @param cancelListener
	 *            取消按钮事件
	 */
	public static void showDialog(final Context context, final String content,
			final OnClickListener importantListener, final OnClickListener cancelListener)
	{
		final DialogWrap wrap = new DialogWrap(context);
		wrap.setMessage(content);
		// Both buttons close the dialog first, then run their own listener if one was given.
		wrap.setCancelButton(R.string.cyberpay_common_cancel, new OnClickListener()
		{
			public void onClick(View v)
			{
				wrap.dismiss();
				if (cancelListener != null)
				{
					cancelListener.onClick(v);
				}
			}
		});
		wrap.setOKButton(R.string.cyberpay_common_ok, new OnClickListener()
		{
			public void onClick(View v)
			{
				wrap.dismiss();
				if (importantListener != null)
				{
					importantListener.onClick(v);
				}
			}
		});

		wrap.show();
	}

	/**
	 * 错误提示信息
	 * @param context
	 * @param content
	 * @param listener
	 */
	public static void showDialogForErrorWithImg(final Context context, final String content,
			final OnClickListener listener)
	{
		final DialogWrap wrap = new DialogWrap(context);
		wrap.setMessage(content);
		// Same layout as the one-listener showDialog, plus the warning icon.
		wrap.setIcon(R.drawable.cyberpay_popup_warn);
		wrap.setCancelButton(R.string.cyberpay_common_cancel, null);
		wrap.setOKButton(R.string.cyberpay_common_ok, new OnClickListener()
		{
			public void onClick(View v)
			{
				wrap.dismiss();
				if (listener != null)
				{
					listener.onClick(v);
				}
			}
		});

		wrap.show();
	}
	
	/**
	 * 错误提示信息,自定义两个按钮,确定,取消
	 * @param context
	 * @param importantText
	 * @param cancerText
	 * @param content
	 * @param importantListener
	 */
	public static void showDialogForErrorWithImg(final Context context,final String importantText, String cancerText, final String content,
			final OnClickListener importantListener)
	{
		final DialogWrap wrap = new DialogWrap(context);
		wrap.setMessage(content);
		wrap.setIcon(R.drawable.cyberpay_popup_warn);
		
		// Both button texts come from the caller as strings. No listener is set on the
		// importantText button here; the caller's importantListener is attached to the cancerText
		// button and runs after dismissal.
		wrap.setOKButton(importantText, null);
		
		wrap.setCancelButton(cancerText, new OnClickListener()
		{
			public void onClick(View v)
			{
				wrap.dismiss();
				if (importantListener != null)
				{
					importantListener.onClick(v);
				}
				
			}
		});

		wrap.show();
	}
	/**
	 * 成功提示信息
	 * @param context
	 * @param content
	 * @param listener
	 */
	public static void showDialogForSuccWithImg(final Context context, final String content,
			final OnClickListener listener)
	{
		final DialogWrap wrap = new DialogWrap(context);
		wrap.setMessage(content);
		// Only an OK button is added, together with the success icon; there is no cancel button.
		wrap.setIcon(R.drawable.cyberpay_popup_success);
		wrap.setOKButton(R.string.cyberpay_common_ok, new OnClickListener()
		{
			public void onClick(View v)
			{
				wrap.dismiss();
				if (listener != null)
				{
					listener.onClick(v);
				}
			}
		});

		wrap.show();
	}
	
	/**
	 * 警告提示信息
	 * @param context
	 * @param content
	 * @param listener
	 */
	public static void showDialogForWranWithImg(final Context context, final String content,
			final OnClickListener listener)
	{
		final DialogWrap wrap = new DialogWrap(context);
		wrap.setMessage(content);
		// Builds the same dialog as the three-argument showDialogForErrorWithImg: warning icon,
		// cancel button with a null listener, and OK forwarding to listener.
		wrap.setIcon(R.drawable.cyberpay_popup_warn);
		wrap.setCancelButton(R.string.cyberpay_common_cancel, null);
		wrap.setOKButton(R.string.cyberpay_common_ok, new OnClickListener()
		{
			public void onClick(View v)
			{
				wrap.dismiss();
				if (listener != null)
				{
					listener.onClick(v);
				}
			}
		});

		wrap.show();
	}
	
	public static void showOneBtnDialogForErrorWithImg(Context ctx, String content){
		// Passes a null listener, so OK only dismisses the dialog.
		showOneBtnDialogForErrorWithImg(ctx, content,null);
	}
	
	/*flag 为 true 时显示 Toast，方便测试*/
	public static void showToast(Context cxt,String msg){
		// Toasts appear only while the static flag is true; otherwise the call does nothing.
		if(flag){
			Toast.makeText(cxt, msg, Toast.LENGTH_SHORT).show();
		}
	}
	
	public static void showOneBtnDialogForErrorWithImg(final Context context, final String content,
			final OnClickListener listener){
		// A single OK button with the warning icon and no cancel button.
		final DialogWrap wrap = new DialogWrap(context);
		wrap.setMessage(content);
		wrap.setIcon(R.drawable.cyberpay_popup_warn);
		wrap.setOKButton(R.string.cyberpay_common_ok, new OnClickListener()
		{
			public void onClick(View v)
			{
				wrap.dismiss();
				if (listener != null)
				{
					listener.onClick(v);
				}
			}
		});
		
		wrap.show();
	}
	
	public static void showOneBtnDialogForWranWithImg(Context ctx, String content){
		showOneBtnDialogForWranWithImg(ctx, content,null);
	}
	
	public static void showOneBtnDialogForWranWithImg(final Context context, final String content,
			final OnClickListener listener){
		// Builds the same dialog as showOneBtnDialogForErrorWithImg: warning icon and a single OK
		// button.
		final DialogWrap wrap = new DialogWrap(context);
		wrap.setMessage(content);
		wrap.setIcon(R.drawable.cyberpay_popup_warn);
		wrap.setOKButton(R.string.cyberpay_common_ok, new OnClickListener()
		{
			public void onClick(View v)
			{
				wrap.dismiss();
				if (listener != null)
				{
					listener.onClick(v);
				}
			}
		});
		
		wrap.show();
	}

	/**
	 * 创建一个只有一个按钮的提示框的方法
	 * @param context
	 * @param content
	 */
	public static void showOneButtonDialog(final Context context, final String content){
		// Delegates with a null listener, so the single OK button only dismisses the dialog.
		showOneButtonDialog(context, content,null);
	}

	public static void showOneButtonDialog(final Context context, final String content,
										   final OnClickListener listener){
		final DialogWrap wrap = new DialogWrap(context);
		wrap.setMessage(content);
		// No icon is set, unlike the other one-button variants.
		wrap.setOKButton(R.string.cyberpay_common_ok, new OnClickListener()
		{
			public void onClick(View v)
			{
				wrap.dismiss();
				if (listener != null)
				{
					listener.onClick(v);
				}
			}
		});

		wrap.show();
	}
}
