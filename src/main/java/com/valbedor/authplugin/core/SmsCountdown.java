package com.valbedor.authplugin.core;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取短信验证码按钮的60秒倒计时，倒计时期间按钮不可用。
 */
public class SmsCountdown extends CountDownTimer {
	private Button button;

	public SmsCountdown() {
		super(60000, 1000);
	}

	public void attach(Button button) {
		this.button = button;
	}

	@Override
	public void onFinish() {
		button.setText("重新获取验证码");
		button.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setText(millisUntilFinished / 1000 + "秒后可重新获取");
		button.setEnabled(false);
	}
}
