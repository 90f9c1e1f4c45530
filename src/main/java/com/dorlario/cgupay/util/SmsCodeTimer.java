package com.dorlario.cgupay.util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * CountDownTimer bound to a verification-code button. Each tick disables the button and shows the
 * whole seconds left; on finish it restores a retry label and re-enables the button.
 */
public class SmsCodeTimer extends CountDownTimer {
	private Button button;
	public SmsCodeTimer(long millisInFuture, long countDownInterval,Button button) {
		super(millisInFuture, countDownInterval);
		this.button = button;
	}
	@Override
	public void onFinish() {
		button.setText("重新获取验证码");
		button.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division floors the seconds, so 59,800 ms shows as 59.
		button.setText(millisUntilFinished/1000+"秒后可重新获取");
		button.setEnabled(false);
	}

}
