/*
 * Shows all orders in one list without tabs. onCreate sends the order query and hands the reply to
 * MyOrder2ResultCallback; initScreenWidth only looks up views, and initList fills them from app's
 * order and pay type lists, so initScreenWidth has to run before initList. The package-private
 * fields are shared with the click listeners bound in initList.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlario.cgupay.BaseActivity;
import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.AccountInfo;
import com.dorlario.cgupay.model.OrderQueryRequest;
import com.dorlario.cgupay.model.PayOrderRequest;
import com.dorlario.cgupay.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * 我的账单
 */
public class MyOrderActivity2 extends BaseActivity {

	String[] periodLabels = { "今日", "一周内", "一个月内", "三个月内" };
	/**
	 * 101 is outside 0..3, so filterByPeriod then uses a limit of 0; payTypeFilter must hold a
	 * valid payTypeCodes index before filterByPayType runs.
	 */
	int periodFilter = 101;
	int payTypeFilter = 101;
	CgupayApplaication app;
	Context context;
	ArrayList orders, selectedOrders;
	private ArrayList payTypes;
	String[] payTypeNames;
	private String[] payTypeCodes;

	private ImageView refreshIcon;
	OrderListAdapter adapter;
	private ListView orderList;

	Button leftButton, rightButton;
	TextView emptyHint;

	/**
	 * Same mapping as MyOrderActivity: 0..3 become 1, 7, 30 or 90 days, compared strictly against
	 * daysBetween with the date taken from getTransTime().
	 */
	public ArrayList filterByPeriod(ArrayList list) {
		ArrayList result = new ArrayList();
		int days = 0;
		switch (periodFilter) {
		case 0:
			days = 1;
			break;
		case 1:
			days = 7;
			break;
		case 2:
			days = 30;
			break;
		case 3:
			days = 90;
			break;
		}
		for (int i = 0; i < list.size(); i++) {
			Date old = DateUtils.parseDate(((PayOrderRequest) list.get(i))
					.getTransTime());
			long dateDiffent = DateUtils.daysBetween(new Date(), old);

			// With a limit of 30, a daysBetween count of 29 is kept and 30 is dropped.
			if (days > (int) dateDiffent) {
				result.add(((PayOrderRequest) list.get(i)));
			}
		}
		return result;
	}

	public ArrayList filterByPayType(ArrayList list) {
		ArrayList result = new ArrayList();

		for (int i = 0; i < list.size(); i++) {
			// Looked up on each pass but always the same code; payTypeCodes is filled only by
			// initList.
			String code = payTypeCodes[payTypeFilter];
			String type = ((PayOrderRequest) list.get(i)).getResultCode();

			if (type.equals(code)) {
				result.add(((PayOrderRequest) list.get(i)));
			}
		}
		return result;
	}

	public void initScreenWidth() {
		orderList = (ListView) findViewById(R.id.activity_pay_list_switcher);

		leftButton = (Button) findViewById(R.id.activity_my_order_all_left);
		rightButton = (Button) findViewById(R.id.activity_my_order_all_right);

		emptyHint = (TextView) findViewById(R.id.no_content_view);

		refreshIcon = (ImageView) findViewById(R.id.img_title_refresh);
	}

	/**
	 * Uses the views found by initScreenWidth, and rebuilds payTypeNames and payTypeCodes on each
	 * call.
	 */
	public void initList() {
		orders = app.getOrderQueryList();
		selectedOrders = new ArrayList();

		payTypes = app.getResuCodes();

		payTypeNames = new String[payTypes.size()];
		payTypeCodes = new String[payTypes.size()];

		// The same index i pairs a name with its code.
		for (int i = 0; i < payTypes.size(); i++) {
			payTypeNames[i] = ((AccountInfo) payTypes.get(i)).getResultName();
			payTypeCodes[i] = ((AccountInfo) payTypes.get(i)).getResultCode();
		}

		// The empty hint covers a null or empty list; the adapter is created with orders either
		// way.
		if (orders != null && orders.size() > 0) {
			emptyHint.setVisibility(View.GONE);
		} else {
			emptyHint.setVisibility(View.VISIBLE);
		}

		adapter = new OrderListAdapter(MyOrderActivity2.this, orders, context);
		orderList.setAdapter(adapter);
		orderList.setDivider(null);

		// The refresh icon, time button and filter button listeners all get this activity.
		refreshIcon.setOnClickListener(new MyOrderClickListener(MyOrderActivity2.this));

		leftButton.setOnClickListener(new MyOrderTimeClickListener(MyOrderActivity2.this));
		rightButton.setOnClickListener(new FilterDialogClickListener(MyOrderActivity2.this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order_list);
		app = (CgupayApplaication) getApplication();
		context = this;
		getTitleFragment().setTitle("我的账单");
		getTitleFragment().showBackButton();

		// Unlike MyOrderActivity, the query is sent once per creation rather than on every resume.
		OrderQueryRequest request = new OrderQueryRequest();

		String requestBody = app.encodeOrderQueryRequest(
				app.getRequestHeader(), request);

		String url = "https://pay.service-host.example/payservice/orderQuery.html";

		app.sendRequestAsync(context, url, requestBody,
				new MyOrder2ResultCallback(this));
	}
}
