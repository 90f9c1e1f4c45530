/*
 * Changes the account password. Submit reads the old, new and confirm fields. It checks, in order,
 * that old and new are at least 6 characters, that new differs from old and that confirm equals
 * new. It then sends a ChangePasswordRequest through the application's async sender, and
 * ChangePwSuccessCallback gets the reply. ChangePwFocusListener watches the confirm field.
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
import com.dorlario.cgupay.model.ChangePasswordRequest;
import com.dorlario.cgupay.util.CommonUtils;

public class ChangepwActivity extends BaseActivity implements View.OnClickListener {

	private EditText oldPasswordInput;

	/**
	 * Package-private, so other classes in this package that hold this activity, such as
	 * ChangePwFocusListener, can reach them.
	 */
	EditText newPasswordInput, confirmInput;

	private Button submitButton;

	private String oldPassword;

	String newPassword, confirmPassword;

	private CgupayApplaication application;

	Context context;

	protected void initScreenWidth() {
		oldPasswordInput = (EditText) findViewById(R.id.password_input);
		newPasswordInput = (EditText) findViewById(R.id.new_password_input);
		confirmInput = (EditText) findViewById(R.id.new_password_confirm);
		submitButton = (Button) findViewById(R.id.reregister_submit);
	}

	protected void initData() {
		application = (CgupayApplaication) getApplication();
		context = this;
		submitButton.setOnClickListener(this);
		confirmInput.setOnFocusChangeListener(new ChangePwFocusListener(this));
	}

	@Override
	public void onClick(View v) {
		oldPassword = oldPasswordInput.getText().toString();
		newPassword = newPasswordInput.getText().toString();
		confirmPassword = confirmInput.getText().toString();

		switch (v.getId()) {
		case R.id.reregister_submit:
			// The first failing check wins. For example, old "123456" and new "123456" pass both
			// length checks and stop at the equality check.
			if (oldPassword.length() < 6) {
				oldPasswordInput.setError(CommonUtils
						.highlightText(context, "请输入正确的密码!"));
				oldPasswordInput.requestFocus();

			} else if (newPassword.length() < 6) {
				newPasswordInput.setError(CommonUtils
						.highlightText(context, "请输入正确的密码!"));
				newPasswordInput.requestFocus();

			} else if (newPassword.equals(oldPassword)) {
				newPasswordInput.setError(CommonUtils
						.highlightText(context, "新密码不能与旧密码相同!"));
				newPasswordInput.requestFocus();

			} else if (!newPassword.equals(confirmPassword)) {
				confirmInput.setError(CommonUtils
						.highlightText(context, "两次输入的密码不一致"));
				confirmInput.requestFocus();

			} else {
				ChangePasswordRequest request = new ChangePasswordRequest();
				request.setOldPassword(oldPassword);
				request.setNewPassword(newPassword);
				// Only the old and new passwords are sent; the confirm value stays local.
				String content = application.encodeChangePasswordRequest(
						application.getRequestHeader(), request);
				application.sendRequestAsync(context, "https://pay.example/payservice/changePwd.html",
						content, new ChangePwSuccessCallback(this));
			}
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepw);
		getTitleFragment().showBackButton();
		getTitleFragment().setTitle("修改密码");

		initScreenWidth();
		initData();
	}

}
