/*
 * Signs a user in with phone number and password, and links to an introduction page, registration,
 * password recovery and a service-line call. onCreate runs an update check when the application
 * holds update info and clears AppConfig.aliasSet. It then looks up the widgets before initViews
 * wires them, because initViews uses those fields. The login button and a successful registration
 * (request code 1, result 102) both end in login, whose reply goes to LoginSuccessCallback. Back
 * must be pressed twice to leave.
 */
package com.dorlario.cgupay.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.TagAliasCallback;

import com.dorlario.cgupay.AppConfig;
import com.dorlario.cgupay.AppManager;
import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.MyActivity;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.PasswordRequest;
import com.dorlario.cgupay.model.RequestHeader;
import com.dorlario.cgupay.util.CommonUtils;
import com.dorlario.cgupay.util.UpdateManager;
import com.nostra13.universalimageloader.core.ImageLoader;

public class Login_Activity extends MyActivity implements View.OnClickListener {
	private Context context;
	private EditText phoneInput;
	private EditText passwordInput;
	private Button loginButton;
	private Button forgetPasswordButton;
	private Button registerButton;
	private LinearLayout bottomLayout;
	private RelativeLayout introLayout;
	private RelativeLayout webLayout;
	private RelativeLayout phoneLayout;
	private TextView introTitle;
	private TextView websiteText;
	private TextView serviceText;
	private ImageView introIcon;
	private ImageView webIcon;
	private ImageView phoneIcon;
	private CgupayApplaication app;
	private String phone;
	private String password;
	private UpdateManager pushHelper;

	final Handler aliasHandler = new LoginAliasHandler(this);

	final TagAliasCallback tagAliasCallback = new LoginTagAliasCallback(this);

	/**
	 * Sets the request header's version to the app's version code as a decimal string (version 12
	 * becomes "12") and its mobile to the phone, then puts only the password in the body. The
	 * request is posted asynchronously, and LoginSuccessCallback, which also gets the phone,
	 * handles the reply.
	 */
	private void login(String phone, String password) {
		int version = app.getVersionCode(this);
		RequestHeader header = app.getRequestHeader();
		header.setVersion(version + "");
		header.setMobile(phone);
		PasswordRequest requestVo = new PasswordRequest();
		requestVo.setPassword(password);
		String requestData = app.encodePasswordOnlyRequest(header, requestVo);

		String url = "https://pay.example/sltfservice/login.html";
		app.sendRequestAsync(context, url, requestData,
				new LoginSuccessCallback(this, phone));
	}

	/**
	 * Only looks up widgets into fields; initViews uses every one of them, so this must run first
	 * or initViews throws a NullPointerException.
	 */
	protected void initScreenWidth() {
		phoneInput = (EditText) findViewById(R.id.et_phonenum);
		passwordInput = (EditText) findViewById(R.id.pwd_password);
		loginButton = (Button) findViewById(R.id.btn_login);
		forgetPasswordButton = (Button) findViewById(R.id.btn_forgetpw);
		registerButton = (Button) findViewById(R.id.btn_regist);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_749);
		introLayout = (RelativeLayout) findViewById(R.id.rl_introduce);
		webLayout = (RelativeLayout) findViewById(R.id.rl_www);
		phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone);
		introTitle = (TextView) findViewById(R.id.tv_intro749);
		websiteText = (TextView) findViewById(R.id.tv_www);
		serviceText = (TextView) findViewById(R.id.tv_phone);
		introIcon = (ImageView) findViewById(R.id.iv_introduce749);
		webIcon = (ImageView) findViewById(R.id.iv_introarr1);
		phoneIcon = (ImageView) findViewById(R.id.iv_introarr);
	}

	/**
	 * Fills the intro, website and hotline texts, hides the arrow icons on the website and phone
	 * rows, and routes each clickable row and button to onClick.
	 */
	protected void initViews() {
		introTitle.setText("示例支付介绍");
		introIcon.setVisibility(View.VISIBLE);
		websiteText.setText("网址：www.example");
		webIcon.setVisibility(View.GONE);
		serviceText.setText("客服电话：4000000000");
		phoneIcon.setVisibility(View.GONE);
		introLayout.setOnClickListener(this);
		webLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		forgetPasswordButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);

		// Prefills the phone field with the number saved under "login_phone" in the "config"
		// preferences; an empty value leaves the field blank.
		String phoneNumber = getPreference("config", "login_phone");
		if (!CommonUtils.isEmpty(phoneNumber)) {
			phoneInput.setText(phoneNumber);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		System.out.println("requestCode=" + requestCode + ",resultCode="
				+ resultCode);
		super.onActivityResult(requestCode, resultCode, intent);
		// Request code 1 is the one the register button uses; result 102 carries the new phone and
		// password, which are shown in the fields and sent to login at once rather than through
		// onClick.
		if ((requestCode == 1) && (resultCode == 102)) {
			String phoneNumber = intent.getStringExtra("str_phonenum");
			String password = intent.getStringExtra("str_password");
			phoneInput.setText(phoneNumber);
			passwordInput.setText(password);
			login(phoneNumber, password);
		}
	}

	@Override
	public void onClick(View v) {
		// Both fields are read on every click, whichever view was tapped.
		phone = phoneInput.getText().toString();
		password = passwordInput.getText().toString();
		switch (v.getId()) {
		case R.id.btn_login:
			// The phone format is checked first, and the password only when the phone passes. A
			// password shorter than six characters, such as "12345", sets an error on its field
			// and moves focus there instead of logging in.
			if (!CommonUtils.isPhoneNumber(phone)) {
				phoneInput
						.setError(CommonUtils.highlightText(context, "请输入正确的手机号码!"));
				phoneInput.requestFocus();
			} else {
				if (password.length() < 6) {
					passwordInput
							.setError(CommonUtils.highlightText(context, "请输入正确的密码!"));
					passwordInput.requestFocus();
				} else {
					login(phone, password);
				}
			}
			break;
		case R.id.btn_forgetpw:
			openActivity(ForgetpwActivity.class);
			break;
		case R.id.btn_regist:
			// Request code 1 ties the registration result back to onActivityResult.
			startActivityForResult(new Intent(context, RegisterActivity.class),
					1);
			break;
		case R.id.rl_introduce:
			Intent intent = new Intent();
			intent.putExtra("nodeid", "usercenter3");
			intent.putExtra("queryflag", "0");
			// CLEAR_TOP reuses a WebContentActivity already in the task and closes the activities
			// above it, showing the "usercenter3" node.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setClass(context, WebContentActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_phone:

			// Asks before dialling; CallServiceClickListener handles the confirm button, and the
			// null cancel listener just dismisses the dialog.
			new AlertDialog.Builder(context)
					.setIcon(android.R.drawable.ic_dialog_info)
					.setTitle("提示")
					.setMessage("是否要拨打4000000000")
					.setPositiveButton("拨打", new CallServiceClickListener(this))
					.setNegativeButton("取消", null).show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login2);

		this.getTitleFragment().hideNavButtons();
		this.getTitleFragment().setTitle("示例支付");
		// touch mode "none": the sliding menu cannot be opened by swiping
		this.getSlidingMenu().setTouchModeAbove(2);

		app = (CgupayApplaication) getApplication();
		context = this;

		pushHelper = new UpdateManager(this, this);
		int currentVersion = app.getVersionCode(this);
		// Both version fields must parse as integers, or Integer.parseInt throws
		// NumberFormatException and onCreate fails.
		if (app.getUpdateInfo() != null) {
			int latestVersionCode = Integer.parseInt(app.getUpdateInfo().getLastAppVersion());
			int mustUpdateVersionCode = Integer.parseInt(app.getUpdateInfo()
					.getIfUpdate());
			String updateUrl = app.getUpdateInfo().getAppDownUrl();
			String description = app.getUpdateInfo().getUpdateInfo();
			pushHelper.handleVersionCheck(currentVersion, latestVersionCode,
					mustUpdateVersionCode, description, updateUrl);
		}
		AppConfig.aliasSet = false;

		initScreenWidth();
		initViews();
	}

	/**
	 * Starts at 0, so the first back press is always more than two seconds after it and only shows
	 * the hint.
	 */
	private long lastBackPressTime = 0;

	// back must be pressed twice within two seconds to exit
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Example: a press at 10,000 ms shows the toast and records the time. A second press
			// at 11,500 ms is 1,500 ms later, at most 2,000, so it clears the image memory cache
			// and exits. Duration 0 is Toast.LENGTH_SHORT.
			if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", 0).show();
				lastBackPressTime = System.currentTimeMillis();
				return true;
			} else {
				ImageLoader.getInstance().clearMemoryCache();
				// After exitApp the key event still falls through to super.onKeyDown.
				AppManager.getInstance().exitApp(this.getApplicationContext());
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
