/*
 * Tab that lists the payments the application holds as active through CommonPayAdapter, or shows
 * an empty-state text when there are none. Views are looked up and the list is built only when
 * login info exists; otherwise only the layout and title show. The first back press shows a toast;
 * a second within two seconds stops push and exits the app.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.dorlario.cgupay.AppManager;
import com.dorlario.cgupay.BaseActivity;
import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.LoginResult;

import java.util.ArrayList;

public class Tab_Commonpay_Activity extends BaseActivity {

	ArrayList payItems;
	ListView listView;
	CommonPayAdapter adapter;
	CgupayApplaication app;
	private Context context;
	private TextView emptyText;

	/**
	 * Must run before initList, which uses both views.
	 */
	public void initScreenWidth() {
		listView = (ListView) findViewById(R.id.list);
		emptyText = (TextView) findViewById(R.id.empty_text);
	}

	public void initList() {
		context = this;
		// The list must be non-null, since its size is read with no check.
		payItems = app.getActivePayments();
		if (payItems.size() == 0) {
			emptyText.setVisibility(View.VISIBLE);
		} else {
			emptyText.setVisibility(View.GONE);
			adapter = new CommonPayAdapter(this, payItems, context);
			listView.setAdapter(adapter);
			// A null divider removes the lines between rows.
			listView.setDivider(null);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_commonpay_main);
		app = (CgupayApplaication) getApplication();
		getTitleFragment().setTitle("常用支付");
		LoginResult loginInfo = app.getLoginInfo();
		// Without login info, neither view lookup nor list setup runs.
		if (loginInfo != null) {
			String totalUnconfirmed = loginInfo.getUnpayCount();
			if (!"0".equals(totalUnconfirmed)) {
				getTitleFragment().showMessageBadge(totalUnconfirmed);
			} else {
				getTitleFragment().clearBadge();
			}

			
			initScreenWidth();
			initList();
		}
	}
	
	/**
	 * Starts at 0, so the first back press always shows the toast.
	 */
	private long lastBackTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same two-second double-press rule as the other tabs, with held-key repeats ignored.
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
