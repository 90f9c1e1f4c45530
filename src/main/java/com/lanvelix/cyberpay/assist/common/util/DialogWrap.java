/*
 * Wraps an Android Dialog around one content view inflated from the common dialog layout. Each
 * setter looks up a child of that view (the cancel button, the OK button, the icon or the
 * message), fills it in and makes it visible. show() then installs the view in the dialog and
 * displays it. The wrapper is also the default click listener: any button configured without its
 * own listener just dismisses the dialog.
 */
package com.lanvelix.cyberpay.assist.common.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelix.cbframework.R;

/**
 * <p>
 * Description:对dialog的各个属性进行一个包装
 * </p>
 */
public class DialogWrap implements OnClickListener {
	/**
	 * Created in the constructor with the cyberpay dialog theme; dismiss() still checks it for
	 * null before use.
	 */
	private Dialog dialog;
	/**
	 * Inflated once with no parent. Every setter edits children of this same view, and show()
	 * hands this same view to the dialog.
	 */
	private View contentView;

	public DialogWrap(Context context) {
		dialog = new Dialog(context, R.style.cyberpay_theme_dialog);
		contentView = View.inflate(context, R.layout.cyberpay_common_dialog,
				null);
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}

	}

	@Override
	public void onClick(View v) {
		// Any button that fell back to this listener closes the dialog and does nothing else.
		dismiss();
	}

	/**
	 * 设置cancel按钮，同时设置按钮点击事件，未传入监听时点击后取消本对话框
	 * 
	 * @param resid
	 * @param onClickListener
	 */
	public void setCancelButton(int resid, View.OnClickListener onClickListener) {
		Button btn = (Button) contentView
				.findViewById(R.id.id_common_dialog_btn_cancel);
		btn.setText(resid);
		// A null listener falls back to this wrapper, so the click only dismisses. A supplied
		// listener replaces that, and it must dismiss the dialog itself if needed.
		if (onClickListener == null) {
			btn.setOnClickListener(this);
		} else {
			btn.setOnClickListener(onClickListener);
		}
		// Visibility is forced on here, so the button appears once configured, whatever the
		// layout's initial state.
		btn.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置cancel按钮上的text,同时绑定事件，未传入监听时点击后取消本对话框
	 * 
	 * @param resid
	 * @param onClickListener
	 */
	public void setCancelButton(String resid,
			View.OnClickListener onClickListener) {
		Button btn = (Button) contentView
				.findViewById(R.id.id_common_dialog_btn_cancel);
		btn.setText(resid);
		if (onClickListener == null) {
			btn.setOnClickListener(this);
		} else {
			btn.setOnClickListener(onClickListener);
		}
		btn.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置是否可取消
	 * 
	 * @param flag
	 */
	public void setCancelable(boolean flag) {
		dialog.setCancelable(flag);
	}

	/**
	 * 设置本对话框的图标
	 * 
	 * @param resid
	 */
	public void setIcon(int resid) {
		ImageView imgView = (ImageView) contentView
				.findViewById(R.id.id_common_dialog_icon);
		imgView.setImageResource(resid);
		imgView.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置对话框的显示内容
	 * 
	 * @param resid
	 */
	public void setMessage(int resid) {
		TextView textView = (TextView) contentView
				.findViewById(R.id.id_common_dialog_msg);
		textView.setText(resid);
		textView.setVisibility(View.VISIBLE);
	}

	public void setMessage(CharSequence content) {
		TextView textView = (TextView) contentView
				.findViewById(R.id.id_common_dialog_msg);
		textView.setText(content);
		textView.setVisibility(View.VISIBLE);
	}

	/**
	 * 作用是控制ok按钮，OK按钮文字的颜色，以及背景
	 * 
	 * @param okResid
	 * @param resid
	 * @param onClickListener
	 */
	public void setOKButton(int okResid, int resid,
			View.OnClickListener onClickListener) {
		Button btn = (Button) contentView
				.findViewById(R.id.id_common_dialog_btn_ok);
		btn.setText(okResid);
		// okResid is the button text and resid is a background resource. This overload alone also
		// sets the text colour to the blue resource colour.
		btn.setBackgroundResource(resid);
		if (onClickListener == null) {
			btn.setOnClickListener(this);
		} else {
			btn.setOnClickListener(onClickListener);
		}
		btn.setTextColor(contentView.getResources().getColor(
				R.color.cyberpay_text_blue_color));
		btn.setVisibility(View.VISIBLE);
	}

	public void setOKButton(int resid, View.OnClickListener onClickListener) {
		Button btn = (Button) contentView
				.findViewById(R.id.id_common_dialog_btn_ok);
		btn.setText(resid);
		if (onClickListener == null) {
			btn.setOnClickListener(this);
		} else {
			btn.setOnClickListener(onClickListener);
		}
		btn.setVisibility(View.VISIBLE);
	}

	public void setOKButton(String resid,
			View.OnClickListener onClickListener) {
		Button btn = (Button) contentView
				.findViewById(R.id.id_common_dialog_btn_ok);
		btn.setText(resid);
		if (onClickListener == null) {
			btn.setOnClickListener(this);
		} else {
			btn.setOnClickListener(onClickListener);
		}
		btn.setVisibility(View.VISIBLE);
	}

	public void setOnCancelListener(OnCancelListener onCancelListener) {
		dialog.setOnCancelListener(onCancelListener);
	}

	/**
	 * 作用是设置本对话框的视图，并显示本对话框。
	 */
	public void show() {
		// The content view is attached here rather than in the constructor, so the setters above
		// are normally called before show().
		dialog.setContentView(contentView);
		dialog.show();
	}
}
