/*
 * Resets a forgotten password using an SMS code. Send-code checks the phone number, writes the app
 * version code and the phone onto the request header, and asks for a code with operation type "2".
 * Submit checks the phone, code length, password length and confirmation in order, then sends a
 * RetrievePasswordRequest. ForgetPwCodeCallback and ForgetPwSuccessCallback take the replies, and
 * ForgetPwFocusListener watches the confirm field. onCreate also sets the sliding menu's above
 * touch mode.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.MyActivity;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.RequestHeader;
import com.dorlario.cgupay.model.RetrievePasswordRequest;
import com.dorlario.cgupay.model.VerifyCodeRequest;
import com.dorlario.cgupay.util.CommonUtils;
import com.dorlario.cgupay.util.SmsCodeTimer;

public class ForgetpwActivity extends MyActivity implements View.OnClickListener {

	private EditText phoneInput;

	/**
	 * Package-private, so other classes in this package that receive this activity can reach them.
	 */
	EditText codeInput, passwordInput, confirmInput;
	
	SmsCodeTimer countDownTimer;

	private String phone, code;

	String password, confirmPassword;

	private Button submitButton, sendCodeButton;

	CgupayApplaication application;

	Context context;

	protected void initScreenWidth() {
		phoneInput = (EditText) findViewById(R.id.mobile_input);
		codeInput = (EditText) findViewById(R.id.code_input);
		passwordInput = (EditText) findViewById(R.id.new_password_input);
		confirmInput = (EditText) findViewById(R.id.new_password_confirm);
		sendCodeButton = (Button) findViewById(R.id.send_code);
		submitButton = (Button) findViewById(R.id.reregister_submit);
	}

	protected void initData() {
		application = (CgupayApplaication) getApplication();
		context = this;
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// A 60-second countdown ticking each second on the send-code button; nothing in this class
		// starts it.
		countDownTimer = new SmsCodeTimer(60 * 1000, 1000, sendCodeButton);
		confirmInput.setOnFocusChangeListener(new ForgetPwFocusListener(
				this));
	}

	@Override
	public void onClick(View v) {
		// All four inputs are read on every click, whichever button fired.
		phone = phoneInput.getText().toString();
		code = codeInput.getText().toString();
		password = passwordInput.getText().toString();
		confirmPassword = confirmInput.getText().toString();

		switch (v.getId()) {

		case R.id.send_code:
			// No code request is sent without a valid phone number.
			if (!CommonUtils.isPhoneNumber(phone)) {
				phoneInput
						.setError(CommonUtils.highlightText(context, "请输入正确的手机号码"));
				phoneInput.requestFocus();

			} else {
				// Writes the version code, as a string, and the entered phone onto the header
				// before the code request is built.
				int versionCode = application.getVersionCode(this);
				RequestHeader header = application.getRequestHeader();
				header.setVersion(String.valueOf(versionCode));
				header.setMobile(phone);
				VerifyCodeRequest request2 = new VerifyCodeRequest();
				request2.setOpType("2");
				String content = application.encodeOperateTypeRequest(
						application.getRequestHeader(), request2);
				application.sendRequestAsync(context, "https://pay.example/payservice/getVerifyCode.html", content, new ForgetPwCodeCallback(this));
			}
			break;

		case R.id.reregister_submit:
			// The checks run in order and stop at the first failure, which gets an error and the
			// focus. For example, a 4-digit code fails here even when both passwords are fine.
			if (!CommonUtils.isPhoneNumber(phone)) {
				phoneInput
						.setError(CommonUtils.highlightText(context, "请输入正确的手机号码"));
				phoneInput.requestFocus();

			} else if (code.length() < 6) {
				codeInput
						.setError(CommonUtils.highlightText(context, "请输入正确的验证码!"));
				codeInput.requestFocus();

			} else if (password.length() < 6) {
				passwordInput.setError(CommonUtils
						.highlightText(context, "请输入正确的密码!"));
				passwordInput.requestFocus();

			} else if (!password.equals(confirmPassword)) {
				confirmInput.setError(CommonUtils
						.highlightText(context, "两次输入的密码不一致"));
				confirmInput.requestFocus();

			} else {
				// Same header setup as the send-code branch, but this header object is passed
				// straight to the encoder.
				int versionCode = application.getVersionCode(this);
				RequestHeader header = application.getRequestHeader();
				header.setVersion(String.valueOf(versionCode));
				header.setMobile(phone);

				// Only the new password and the code go into the body; the phone travels in the
				// header.
				RetrievePasswordRequest request = new RetrievePasswordRequest();
				request.setPassword(password);
				request.setVerifyCode(code);
				String content = application.encodePasswordVerifyRequest(
						header, request);
				application.sendRequestAsync(context, "https://pay.example/payservice/retrievePwd.html",
						content, new ForgetPwSuccessCallback(this));
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpw);
		getTitleFragment().showBackButton();
		getTitleFragment().setTitle("设置新密码");
		getSlidingMenu().setTouchModeAbove(2);

		initScreenWidth();
		initData();
	}

}
