/*
 * Home tab that shows merchant types in a grid. On create it sets the title and the unpaid-count
 * badge from the login info and starts push. It then renders the types the application already
 * holds, or, when it holds none, sends a query whose reply goes to CgupayRefreshCallback, built
 * with this activity. The first back press shows a toast; a second within two seconds stops push
 * and exits the app.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.dorlario.cgupay.AppConfig;
import com.dorlario.cgupay.AppManager;
import com.dorlario.cgupay.BaseActivity;
import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.LoginResult;
import com.dorlario.cgupay.model.MerchType;
import com.dorlario.cgupay.model.RequestHeader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.util.ArrayList;

public class Tab_Cgupay_Activity extends BaseActivity {

	ArrayList merchTypes;
	private ItemListAdapter adapter;

	private GridView gridView;
	CgupayApplaication app;
	private Context context;
	private AdapterView.OnItemClickListener itemClickListener = new TypeItemClickListener(this);

	/**
	 * Sends the merchant type query with a body built from the header alone. It relies on context,
	 * which onCreate sets before calling it.
	 */
	private void initScreenWidth() {
		RequestHeader requestHeader = app.getRequestHeader();
		String url = "https://pay.example/payservice/merchTypeQuery.html";
		String result = app.encodeBaseRequest(requestHeader);
		app.sendRequestAsync(context, url, result, new CgupayRefreshCallback(this));
	}

	/**
	 * Needs merchTypes and gridView to be set. If any type's icon URL is missing from the disk
	 * cache, the loop stops and both the memory and disk caches of the image loader are cleared
	 * before the adapter is built, so all icons are fetched again.
	 */
	final void showMerchTypes() {
		// 确认图标都在缓存里
		boolean allIconCached = true;
		for (int i = 0; i < merchTypes.size(); i++) {
			MerchType t = (MerchType) merchTypes.get(i);
			if (DiskCacheUtils.findInCache(t.getPic(), ImageLoader.getInstance()
					.getDiskCache()) == null) {
				allIconCached = false;
				break;
			}
		}
		if (!allIconCached) {
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiskCache();
		}
		adapter = new ItemListAdapter(merchTypes, context);

		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(itemClickListener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_cgupay_main);
		app = (CgupayApplaication) getApplication();
		getTitleFragment().setTitle("示例钱包");
		getTitleFragment().clearBadge();
		
		LoginResult loginInfo = app.getLoginInfo();
		if (loginInfo != null) {
			String totalUnconfirmed = loginInfo.getUnpayCount();
			// The badge is shown for any count other than the exact string "0"; a null count also
			// takes this branch.
			if (!"0".equals(totalUnconfirmed)) {
				getTitleFragment().showMessageBadge(totalUnconfirmed);
			} else {
				getTitleFragment().clearBadge();
			}
		}
		JPushInterface.init(getApplicationContext());
		AppConfig.status = 0;
		context = this;
		gridView = (GridView) findViewById(R.id.list);
		merchTypes = app.getCorpTypes();
		// A null or empty list from the application triggers the network query instead.
		if (merchTypes != null && merchTypes.size() > 0) {
			showMerchTypes();
		} else {
			initScreenWidth();
		}
	}

	/**
	 * Time of the last back press that showed the toast. Starting at 0 means the first press
	 * always gives a difference above 2000.
	 */
	private long lastBackTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeated events from a held key are ignored. Example: presses at t and t+1500 ms give a
		// diff of 1500, so the second press exits. A second press at t+2500 instead shows the
		// toast again and restarts the timer.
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
	protected void onResume() {
		super.onResume();
		// Push is resumed on every return to this tab, undoing any stopPush from an earlier exit.
		JPushInterface.resumePush(getApplicationContext());
	}
}
