/*
 * Moves the account to a new mobile number. The send-code button requests a verification code with
 * operation type "3" and does not check the phone field first. Submit checks password, phone and
 * code in that order, and if all pass it sends a ChangeMobileRequest holding all three. Both
 * requests go through the application's encoder and async sender, with replies handled by
 * ChangePhoneCodeCallback and ChangePhoneSuccessCallback. onCreate calls initScreenWidth before
 * initData because initData wires listeners onto the bound buttons.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorlario.cgupay.BaseActivity;
import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.ChangeMobileRequest;
import com.dorlario.cgupay.model.VerifyCodeRequest;
import com.dorlario.cgupay.util.CommonUtils;
import com.dorlario.cgupay.util.SmsCodeTimer;

public class ChangephoneActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText passwordInput, phoneInput;

	/**
	 * Package-private, like countDownTimer and phone, so other classes in this package can reach
	 * it.
	 */
	EditText codeInput;

	private Button submitButton, sendCodeButton;

	SmsCodeTimer countDownTimer;

	private String password, code;

	String phone;

	CgupayApplaication application;

	Context context;

	protected void initScreenWidth() {
		passwordInput = (EditText) findViewById(R.id.password_input);
		phoneInput = (EditText) findViewById(R.id.phone_input);
		codeInput = (EditText) findViewById(R.id.code_input);
		sendCodeButton = (Button) findViewById(R.id.send_code);
		submitButton = (Button) findViewById(R.id.reregister_submit);
	}

	protected void initData() {
		application = (CgupayApplaication) getApplication();
		context = this;
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// A 60 000 ms total with 1 000 ms ticks gives a 60-second countdown on the send-code
		// button; nothing in this class starts it.
		countDownTimer = new SmsCodeTimer(60 * 1000, 1000, sendCodeButton);
	}

	@Override
	public void onClick(View v) {
		// All three fields are read on every click, whichever button was pressed.
		password = passwordInput.getText().toString();
		phone = phoneInput.getText().toString();
		code = codeInput.getText().toString();
		switch (v.getId()) {

		case R.id.send_code: {
			VerifyCodeRequest request3 = new VerifyCodeRequest();
			request3.setOpType("3");
			String content = application.encodeOperateTypeRequest(
					application.getRequestHeader(), request3);
			application.sendRequestAsync(context, "https://pay.example/payservice/getVerifyCode.html", content, new ChangePhoneCodeCallback(this));
			break;
		}
		case R.id.reregister_submit:

			// The checks stop at the first failure, which gets the error text and the focus. For
			// example, a 5-character password fails here before the phone is examined.
			if (password.length() < 6) {
				passwordInput.setError(CommonUtils
						.highlightText(context, "请输入正确的密码!"));
				passwordInput.requestFocus();

			} else if (!CommonUtils.isPhoneNumber(phone)) {
				phoneInput.setError(CommonUtils
						.highlightText(context, "请输入正确的手机号!"));
				phoneInput.requestFocus();

			} else if (code.length() < 6) {
				codeInput
						.setError(CommonUtils.highlightText(context, "请输入正确的验证码!"));
				codeInput.requestFocus();

			} else {
				ChangeMobileRequest request = new ChangeMobileRequest();
				request.setPassword(password);
				request.setNewMobile(phone);
				request.setVerifyCode(code);
				String content = application.encodeChangeMobileRequest(
						application.getRequestHeader(), request);
				application.sendRequestAsync(context, "https://pay.example/payservice/changePhoneNum.html",
						content, new ChangePhoneSuccessCallback(this));
			}

			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changephone);
		getTitleFragment().showBackButton();
		getTitleFragment().setTitle("修改手机号");

		initScreenWidth();
		initData();
	}

}
