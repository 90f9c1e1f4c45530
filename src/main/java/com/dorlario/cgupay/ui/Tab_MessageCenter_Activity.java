/*
 * Message centre tab that, on create, shows the unpaid badge and sends a notice query with empty
 * begin and end dates. The reply goes to MessageCenterCallback, built with this activity.
 * initScreenWidth reads the notice list held by the application and attaches a MessageAdapter when
 * that list is non-empty, and findViews looks up the list and empty text. The first back press
 * shows a toast; a second within two seconds stops push and exits the app.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.dorlario.cgupay.AppManager;
import com.dorlario.cgupay.BaseActivity;
import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.DateRangeRequest;
import com.dorlario.cgupay.model.LoginResult;

import java.util.ArrayList;

/**
 * 消息中心
 *
 */
public class Tab_MessageCenter_Activity extends BaseActivity {

	private ArrayList messages;
	private ListView listView;
	private CgupayApplaication app;
	private Context context;
	TextView emptyText;

	/**
	 * Needs findViews to have run, since listView is assigned nowhere else. A null or empty notice
	 * list leaves the ListView with no adapter.
	 */
	final void initScreenWidth() {
		messages = app.getNoticeList();
		if (messages != null && messages.size() > 0) {
			MessageAdapter adapter = new MessageAdapter(this, messages, context);
			listView.setAdapter(adapter);
			listView.setDivider(null);
		}
	}

	/**
	 * Must run before initScreenWidth, which uses listView.
	 */
	final void findViews() {
		listView = (ListView) findViewById(R.id.list);
		emptyText = (TextView) findViewById(R.id.empty_text);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messages);

		getTitleFragment().setTitle("消息中心");
		app = (CgupayApplaication) getApplication();
		// Set before the request below, which passes it as the context.
		context = this;
		LoginResult loginInfo = app.getLoginInfo();
		if (loginInfo != null) {
			String totalUnconfirmed = loginInfo.getUnpayCount();
			if (!"0".equals(totalUnconfirmed)) {
				getTitleFragment().showMessageBadge(totalUnconfirmed);
			} else {
				getTitleFragment().clearBadge();
			}

		}
		// emptyText is also looked up here, so it is usable before findViews runs.
		emptyText = (TextView) findViewById(R.id.empty_text);
		
		DateRangeRequest range = new DateRangeRequest();
		// Both dates are sent empty, and no range is picked on the device.
		range.setBeginDate("");
		range.setEndDate("");
		String jsonRequest = app.encodeDateRangeRequest(app.getRequestHeader(), range);
		String url = "https://pay.example/payservice/noticeQuery.html";
		app.sendRequestAsync(context, url, jsonRequest, new MessageCenterCallback(this));
	}
	
	private long lastBackTime = 0;

	/**
	 * Same two-second double-press rule as the other tabs.
	 */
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
}
