/*
 * Registers a new user by phone number. onCreate binds the views and then calls initListeners,
 * which also sets app and context; onClick relies on both, so this order matters. One onClick
 * serves four views: the get-code button requests an SMS code with op type "1", and the submit
 * button validates the form and posts the registration. The agreement text opens the agreement
 * screen for a result, and the checkbox toggles the submit button.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.MyActivity;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.RegisterRequest;
import com.dorlario.cgupay.model.RequestHeader;
import com.dorlario.cgupay.model.VerifyCodeRequest;
import com.dorlario.cgupay.util.CommonUtils;
import com.dorlario.cgupay.util.SmsCodeTimer;

public class RegisterActivity extends MyActivity implements View.OnClickListener {

	private EditText phoneEdit;
	private String verifyCode;
	private CheckBox agreeCheckBox;
	private Button submitButton, getVerifyButton;
	EditText verifyCodeEdit, passwordEdit, confirmPasswordEdit;
	private TextView agreementText;
	CgupayApplaication app;
	Context context;
	String phone, password, confirmPassword;
	SmsCodeTimer countDownTimer;

	protected void initScreenWidth() {
		agreementText = (TextView) findViewById(R.id.tv_agreement);
		phoneEdit = (EditText) findViewById(R.id.phone_number);
		verifyCodeEdit = (EditText) findViewById(R.id.verify_code);
		passwordEdit = (EditText) findViewById(R.id.password);
		confirmPasswordEdit = (EditText) findViewById(R.id.repeat_password);
		getVerifyButton = (Button) findViewById(R.id.btn_get_verify);
		submitButton = (Button) findViewById(R.id.btn_submit);
		agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree);
	}

	protected void initListeners() {
		app = (CgupayApplaication) getApplication();
		context = this;
		getVerifyButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		agreementText.setOnClickListener(this);
		agreeCheckBox.setOnClickListener(this);
		// The timer gets 60 * 1000 = 60000 ms in total, a 1000 ms step and the get-code button.
		countDownTimer = new SmsCodeTimer(60 * 1000L, 1000L,
				getVerifyButton);
		// Focus changes on the confirm field go to a separate listener that receives this
		// activity.
		confirmPasswordEdit
				.setOnFocusChangeListener(new RegisterPasswordFocusListener(
						this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both codes must equal 111, so the agreement screen has to finish with result code 111
		// for the box to be ticked. Any other result leaves the checkbox and the button unchanged.
		if (requestCode == resultCode && requestCode == 111) {
			agreeCheckBox.setChecked(true);
			submitButton.setEnabled(true);
		}
		
	}

	@Override
	public void onClick(View v) {

		// All four fields are read on every click, whichever view was clicked, so each branch sees
		// the current text.
		phone = phoneEdit.getText().toString();
		verifyCode = verifyCodeEdit.getText().toString();
		password = passwordEdit.getText().toString();
		confirmPassword = confirmPasswordEdit.getText().toString();

		int versionCode = app.getVersionCode(this);
		// This header gets the version and phone number and is passed only to the registration
		// encoder. The code request below calls getRequestHeader again.
		RequestHeader header = app.getRequestHeader();
		header.setVersion(versionCode + "");
		header.setMobile(phone);

		String info;
		VerifyCodeRequest verifyRequest;
		RegisterRequest registerRequest;
		switch (v.getId()) {

		case R.id.btn_get_verify:
			if (!CommonUtils.isPhoneNumber(phone)) {

				phoneEdit.setError(CommonUtils.highlightText(context, "请输入正确的手机号码"));
				phoneEdit.requestFocus();
			} else {
				verifyRequest = new VerifyCodeRequest();
				// 注册
				verifyRequest.setOpType("1");
				info = app.encodeOperateTypeRequest(app.getRequestHeader(),
						verifyRequest);
				// 获取验证码
				app.sendRequestAsync(context,
						"https://api.example/service/getVerifyCode.html", info,
						new RegisterCodeCallback(this));
			}
			break;

		case R.id.btn_submit:
			// Checks run in order and stop at the first failure, focusing that field. The order is
			// phone format, a code of at least six characters, a password of at least six
			// characters, then a matching confirmation. For example, code "12345" fails the second
			// check, and the passwords are never examined.
			if (!CommonUtils.isPhoneNumber(phone)) {

				phoneEdit.setError(CommonUtils.highlightText(context, "请输入正确的手机号码"));
				phoneEdit.requestFocus();
			} else if (verifyCode.length() < 6) {
				verifyCodeEdit
						.setError(CommonUtils.highlightText(context, "请输入正确的验证码"));
				verifyCodeEdit.requestFocus();
			} else if (password.length() < 6) {
				passwordEdit.setError(CommonUtils.highlightText(context, "请输入正确的密码"));
				passwordEdit.requestFocus();
			} else if (!password.equals(confirmPassword)) {
				confirmPasswordEdit.setError(CommonUtils.highlightText(context, "两次输入的密码不一致"));
				confirmPasswordEdit.requestFocus();
			} else {
				registerRequest = new RegisterRequest();
				registerRequest.setPassword(password);
				registerRequest.setVerifyCode(verifyCode);
				info = app.encodePasswordVerifyRequest(header,
						registerRequest);
				app.sendRequestAsync(context,
						"https://api.example/service/userRegist.html", info,
						new RegisterSuccessCallback(this));
			}
			break;
			
		case R.id.tv_agreement:
			// Request code 111 is the one onActivityResult tests for, so a successful return ticks
			// the agreement box.
			Intent intent = new Intent();
			intent.putExtra("nodeid", "useragreement");
			intent.putExtra("queryflag", "0");
			intent.setClass(context, RegisterSignContentActivity.class);
			// 使用startActivityForResult，当返回成功时，选上签约的checkbox
			this.startActivityForResult(intent, 111);
			break;
			

		case R.id.cb_agree:
			// Submit is enabled exactly when the box is checked.
			if (agreeCheckBox.isChecked()) {
				submitButton.setEnabled(true);
			} else {
				submitButton.setEnabled(false);
			}

			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_register);
		getTitleFragment().showBackButton();
		getTitleFragment().setTitle("注册");
		getSlidingMenu().setTouchModeAbove(2);

		// 初始化控件
		initScreenWidth();
		// 初始化监听器
		initListeners();
	}

}
