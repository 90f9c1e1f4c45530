/*
 * Screen that starts a password reset. The user enters a login name and the captcha shown in an
 * image. When the name is valid and the captcha is four characters, a background request is sent.
 * The reply is routed by message code to the next screen or to an error dialog. The captcha is
 * fetched on a worker thread on every resume, after a failed submission and when the image is
 * tapped. Worker tasks write results into the package-private fields and then post codes 102, 103,
 * 200 or 201, which bussnessHandlerMassage handles.
 */
package com.lanvelix.cyberpay.assist.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelix.cbframework.R;
import com.lanvelix.cbframework.storage.CBStorageManager;
import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.common.util.DialogCreater;
import com.lanvelix.cyberpay.assist.common.util.ProgressDialogCreater;
import com.lanvelix.cyberpay.assist.common.util.ThreadUtil;
import com.lanvelix.cyberpay.assist.common.util.Util;
import com.lanvelix.cyberpay.assist.model.ResponseInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码界面
 */
public class FindPasswordActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Package-private so the listener and worker classes in this package can read it.
	 */
	EditText loginNameInput;

	EditText captchaInput;

	Button nextButton;

	private ImageView captchaImage;

	private ImageView backImage;

	private TextView titleView;

	private String userName;

	/**
	 * Null until a captcha load succeeds, and reset to null when a load throws. The Next click
	 * refuses to submit while it is null.
	 */
	Bitmap captchaBitmap = null;

	/**
	 * This field and the two below are filled by the submit task on success and forwarded as
	 * intent extras.
	 */
	String accountNumber;

	String mobileNumber;

	String bankName;

	/**
	 * Matches the code the captcha task sends after a successful load.
	 */
	private final int captchaLoadedWhat = 200;

	/**
	 * Created in isNotPayActivity, which runs in onCreate, so it exists before the first onResume
	 * uses it.
	 */
	HashMap requestParams = null;
	
	CBStorageManager storageManager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cyberpay_findpassword_layout);
		// Views must be bound first, because isNotPayActivity writes into loginNameInput.
		initUI();

		isNotPayActivity();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first, so a fresh captcha is fetched each time the
		// screen returns to the foreground.
		loadCaptcha(requestParams);
	}

	/**
	 * 初始化登录名和验证码参数
	 */
	private void isNotPayActivity() {
		// Registers this instance under a fixed key in the shared activity container.
		Parameters.ActivityContainer.put("FindPasswordActivity", this);

		String nameMsg = getIntent().getStringExtra("login_name");
		if (!TextUtils.isEmpty(nameMsg)) {
			loginNameInput.setText(nameMsg);
		}
		//获取验证码的参数
		requestParams = new HashMap();
		// These two entries are sent with every captcha request made by this screen.
		requestParams.put("h", "0");
		requestParams.put("w", "0");
		storageManager = CBStorageManager.getInstance();
	}

	/**
	 * 加载校验图片
	 */
	private void loadCaptcha(final HashMap requestParams) {
		ThreadUtil.run(new FindPasswordActivity$4(this, requestParams));
	}

	@Override
	public boolean bussnessHandlerMassage(Message msg) {
		// Every message code first hides the progress dialog. Codes other than the four handled
		// below only do that.
		int what = msg.what;
		ProgressDialogCreater.hideProgressDialog();
		if (what == 103) {
			ResponseInfo info = (ResponseInfo) msg.obj;
			// After a failed submission a new captcha is requested before the error dialog is
			// shown.
			loadCaptcha(requestParams);
			DialogCreater.showOneBtnDialogForErrorWithImg(this, info.toString());
		} else if (what == 102) {
			// The branches are tried in order: the account-and-bank check leads to
			// SafeIdentificationActivity, a mobile number alone leads to ResetPasswrodActivity,
			// and otherwise a warning is shown.
			if(!Util.isEmpty(accountNumber, bankName)){
				Intent intent = new Intent(getApplicationContext(),
						SafeIdentificationActivity.class);
				intent.putExtra("BANKNAME", bankName);
				intent.putExtra("ACCNO", accountNumber);
				intent.putExtra("MOBILENO", mobileNumber);
				intent.putExtra("userName", userName);
				startActivity(intent);
			} else if (!TextUtils.isEmpty(mobileNumber)) {
				Intent intent = new Intent(getApplicationContext(),
						ResetPasswrodActivity.class);
				intent.putExtra("MOBILENO", mobileNumber);
				intent.putExtra("userName", userName);
				startActivity(intent);
			} else {
				DialogCreater.showOneBtnDialogForWranWithImg(this, "您的示例通行证还没有绑定手机，不能在异度支付中重设密码");
			}
			
		} else if (what == captchaLoadedWhat) {

			// The old captcha answer is cleared whenever a new image arrives.
			captchaInput.setText("");
			captchaImage.setImageBitmap(captchaBitmap);
			captchaImage.setVisibility(View.VISIBLE);

		} else if (what == 201) {
			// Shown when the image came back null or failed to load. Its button reinitialises the
			// framework and logs out (FindPasswordActivity$2).
			DialogCreater.showOneBtnDialogForErrorWithImg(this,
					"无法连接到服务器，请检查网络再试...", new FindPasswordActivity$2(this));
		}

		// Reports every message as handled.
		return true;
	}

	@Override
	protected void initUI() {
		super.initUI();

		captchaImage = (ImageView) findViewById(R.id.tv_findpassword_smschecking);
		titleView = (TextView) findViewById(R.id.id_common_header_txt_title);
		titleView.setText("密码重置");

		backImage = (ImageView) findViewById(R.id.id_common_footer_img_back);
		backImage.setVisibility(View.VISIBLE);
		backImage.setOnClickListener(this);

		loginNameInput = (EditText) findViewById(R.id.et_findpassword_phone_number);
		// The same watcher class is added to both inputs, so editing either one re-evaluates the
		// Next button.
		loginNameInput.setOnFocusChangeListener(new FindPasswordActivity$1(this));
		loginNameInput.addTextChangedListener(new FindPasswordActivity$FindPwdTWatcher(this));

		captchaInput = (EditText) findViewById(R.id.et_findpassword_sms);
		captchaInput.addTextChangedListener(new FindPasswordActivity$FindPwdTWatcher(this));
		captchaImage.setOnClickListener(this);

		nextButton = (Button) findViewById(R.id.btn_findpassword_next);
		// The button starts disabled until the watcher sees a valid name and a non-empty captcha.
		Util.disableBtn(nextButton);
		nextButton.setOnClickListener(this);

	}

	/**
	 * 判断输入的登录名称是否合法
	 */
	public boolean isLoginName(String phoneNumber) {
		// On an invalid name this clears the field, moves focus back to it, shows a warning and
		// returns false. Otherwise it returns true and has no side effects.
		boolean phoneFlag = true;

		if (!Util.isLoginName(phoneNumber)) {
			loginNameInput.setText("");
			loginNameInput.requestFocus();
			phoneFlag = false;
			DialogCreater.showOneBtnDialogForWranWithImg(this,getString(R.string.cyberpay_citic_not_username));
		}

		return phoneFlag;
	}

	@Override
	public void onClick(View v) {
		// The trimmed name is captured on every click, including captcha and back taps.
		userName = loginNameInput.getText().toString().trim();
		captchaInput.getText().toString().trim();
		if (v.getId() == R.id.tv_findpassword_smschecking) {
			loadCaptcha(requestParams);
		} else if (v.getId() == R.id.btn_findpassword_next) {
			
			// If the typed text equals what Util.shelterUserName builds from the stored login type
			// and username, the stored full username is used instead.
			if(Util.shelterUserName(storageManager.getString("lanvelix_logintype", ""),storageManager.getString("lanvelix_username", "")).equals(userName)){
				userName=storageManager.getString("lanvelix_username");
			}
			
			if (isLoginName(userName)) {

				// Submission needs a loaded captcha and exactly four captcha characters. For
				// example, "ab1" (length 3) shows an error and clears the input.
				if (captchaBitmap == null) {
					DialogCreater.showOneBtnDialogForWranWithImg(this,getString(R.string.cyberpay_obtain_picture_chechCode));
				} else if (4 != captchaInput.getText()
						.toString().trim().length()) {
					DialogCreater.showOneBtnDialogForWranWithImg(this,getString(R.string.cyberpay_input_picture_number_error));
					captchaInput.setText("");
				} else {
					// Request body: the resolved login name, an empty CSTNO and the trimmed
					// captcha text.
					JSONObject paramsObject = new JSONObject();
					try {
						paramsObject.put("LOGINNAME", userName);
						paramsObject.put("CSTNO","");
						paramsObject.put("VALIDATE",
								captchaInput.getText().toString().trim());

						submitFindPassword(paramsObject);
					} catch (JSONException e) {

					}

				}
			}
		}else if (v.getId() == R.id.id_common_footer_img_back) {
			finish();
		}
	}

	/**
	 * 提交重置密码任务
	 */
	private void submitFindPassword(final JSONObject requestMap) {

		// The dialog stays up until bussnessHandlerMassage receives code 102 or 103 from the
		// submit task.
		ProgressDialogCreater.showProgressDialog(FindPasswordActivity.this);

		ThreadUtil.run(new FindPasswordActivity$3(this, requestMap));

	}
}
