/*
 * Personal centre tab that shows the balance held in the request header. Its rows open the
 * password change, phone change, bank card list and about screens, and the logout button sends an
 * exit request whose reply goes to PercenterLogoutCallback. Views are looked up and listeners
 * attached only when login info exists at create time. The balance is read again on every resume.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.dorlario.cgupay.AppManager;
import com.dorlario.cgupay.BaseActivity;
import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.LoginResult;

/**
 * 个人中心
 *
 */
public class Tab_Percenter_Activity extends BaseActivity implements View.OnClickListener {

	private Button logoutButton;
	private TextView balanceText;
	private LinearLayout changePwLayout;
	private LinearLayout changePhoneLayout;
	CgupayApplaication app;
	Context context;
	private RelativeLayout bankCardLayout;
	private RelativeLayout aboutLayout;

	/**
	 * Looks up the six views. Must run before initViews, which dereferences each of them.
	 */
	private void initScreenWidth() {
		changePwLayout = (LinearLayout) findViewById(R.id.change_password_layout);
		changePhoneLayout = (LinearLayout) findViewById(R.id.change_phone_layout);
		logoutButton = (Button) findViewById(R.id.logout_button);
		balanceText = (TextView) findViewById(R.id.balance_text);
		bankCardLayout = (RelativeLayout) findViewById(R.id.bank_card_layout);
		aboutLayout = (RelativeLayout) findViewById(R.id.about_layout);
	}

	private void initViews() {
		// The balance string is shown as the header holds it.
		balanceText.setText(app.getRequestHeader().getBalance());
		logoutButton.setOnClickListener(this);
		changePwLayout.setOnClickListener(this);
		changePhoneLayout.setOnClickListener(this);
		bankCardLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		// Drawable alpha runs from 0 to 255, so 120 leaves these two backgrounds a little under
		// half opaque. getBackground must return non-null, so both layouts need a background.
		changePwLayout.getBackground().setAlpha(120);
		changePhoneLayout.getBackground().setAlpha(120);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_percenter_main);
		getTitleFragment().setTitle("个人中心");
		app = (CgupayApplaication) getApplication();
		LoginResult loginInfo = app.getLoginInfo();
		if (loginInfo != null) {
			String totalUnconfirmed = loginInfo.getUnpayCount();
			if (!"0".equals(totalUnconfirmed)) {
				getTitleFragment().showMessageBadge(totalUnconfirmed);
			} else {
				getTitleFragment().clearBadge();
			}

			// onClick can fire only after this branch has attached the listeners, so context is
			// always set when the about branch uses it.
			context = this;
			initScreenWidth();
			initViews();
		}
	}

	private long lastBackTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			long diff = System.currentTimeMillis() - lastBackTime;
			if (diff > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackTime = System.currentTimeMillis();
				return true;
			} else {
				JPushInterface.stopPush(getApplicationContext());
				AppManager.getInstance().exitApp(getApplicationContext());
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.change_password_layout:
			// openActivity is inherited from BaseActivity.
			openActivity(ChangepwActivity.class); // 修改密码
			break;
		case R.id.change_phone_layout:
			openActivity(ChangephoneActivity.class); // 修改手机号码
			break;
		case R.id.bank_card_layout:
			openActivity(MyBankcardListActivity.class); // 我的银行卡
			break;
		case R.id.about_layout:
			Intent intent = new Intent();
			// With CLEAR_TOP, if the about screen is already in the task, the activities above it
			// are closed and no second copy is stacked.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setClass(context, AboutCgupayActivity.class);
			startActivity(intent);
			break;
		case R.id.logout_button:
			// The logout request body is built from the header alone, and this click does nothing
			// more; what follows depends on the callback.
			String jsonRequest = app.encodeHeaderOnlyRequest2(app.getRequestHeader());
			String url = "https://pay.example/payservice/exit.html";
			app.sendRequestAsync(context, url, jsonRequest, new PercenterLogoutCallback(this));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so on first show the balance is set twice.
		balanceText.setText(app.getRequestHeader().getBalance());
	}
}
