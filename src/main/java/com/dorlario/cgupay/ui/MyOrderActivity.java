/*
 * Shows the user's orders in a two-page ViewPager, one page with all orders and one with orders
 * whose flag is "1", with a cursor under two tabs marking the current page. onCreate only sets the
 * layout, app, title and viewPager; onResume then sends an order query whose reply goes to
 * OrderRefreshCallback. The init methods fill package-private fields that the listener classes
 * read, such as tabOffset, cursorWidth, currentPage, cursorImage, app and context. initCursor and
 * initTabs have to run before initPager, since the page listener reads the cursor sizes in its
 * constructor and refreshFilteredList writes to countBadge.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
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
import java.util.List;

/**
 * 我的账单
 */
public class MyOrderActivity extends BaseActivity {

	/**
	 * Left margin in pixels that centres the cursor under the first tab; set by initCursor.
	 */
	int tabOffset = 0;
	/**
	 * Index of the last selected page, read and updated by MyOnPageChangeListener.
	 */
	int currentPage = 0;

	String[] periodLabels = { "今日", "一周内", "一个月内", "三个月内" };
	/**
	 * 101 lies outside 0..3, so until it is changed filterByPeriod uses a limit of 0;
	 * payTypeFilter indexes payTypeCodes and has to be a valid index before filterByPayType runs.
	 */
	int periodFilter = 101;
	int payTypeFilter = 101;
	ViewPager viewPager;
	ImageView cursorImage;
	private TextView tabFirst, tabSecond;
	private List pageViews;
	int cursorWidth;
	CgupayApplaication app;
	Context context;
	ArrayList orders, selectedOrders;
	private ArrayList payTypes;
	/**
	 * Parallel to payTypeCodes: entry i of both comes from the same AccountInfo.
	 */
	String[] payTypeNames;
	private String[] payTypeCodes;

	private TextView countBadge;
	private ImageView refreshIcon;
	OrderAdapter allOrdersAdapter;
	private OrderAdapter filteredAdapter;
	private ListView allOrdersList, filteredList;

	Button leftButton, rightButton;
	TextView emptyViewAll;
	private TextView emptyViewFiltered;

	/**
	 * Builds the two pager pages and binds their contents. viewPager, app and countBadge (from
	 * initTabs) must already be set, because bindFilteredPage ends in refreshFilteredList.
	 */
	final void initPager() {
		pageViews = new ArrayList();
		LayoutInflater inflater = getLayoutInflater();

		View pageOne, pageTwo;
		pageOne = inflater.inflate(R.layout.my_order_all_page, null);
		pageTwo = inflater.inflate(R.layout.my_order_filtered_page, null);

		pageViews.add(pageOne);
		pageViews.add(pageTwo);

		viewPager.setAdapter(new MyOrderActivity$MyPagerAdapter(this, pageViews));
		viewPager.setCurrentItem(0);
		// Built after the adapter is set; its constructor reads tabOffset and cursorWidth, which
		// stay 0 if initCursor has not run, giving a zero slide distance.
		viewPager.setOnPageChangeListener(new MyOrderActivity$MyOnPageChangeListener(this));

		initRefresh();

		// bindAllOrdersPage runs first because it fills payTypeCodes and selectedOrders;
		// bindFilteredPage then reloads orders from app and fills the second page.
		bindAllOrdersPage(pageOne);

		bindFilteredPage(pageTwo);

	}

	final void initCursor() {
		cursorImage = (ImageView) findViewById(R.id.cursor_image);

		Matrix matrix = new Matrix();

		cursorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.tab_bg2).getWidth();

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int screenWidth = metrics.widthPixels;

		// Example: a 720 px screen and a 100 px cursor give (360 - 100) / 2 = 130, centring the
		// cursor in the left half.
		tabOffset = (screenWidth / 2 - cursorWidth) / 2;

		matrix.postTranslate(tabOffset, 0);

		cursorImage.setImageMatrix(matrix);
	}

	/**
	 * Maps periodFilter 0..3 to a limit of 1, 7, 30 or 90 days. The date string comes from
	 * getTransTime(). Any other value leaves the limit at 0.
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
			// daysBetween is given the current time and the order's time; the result is truncated
			// to int below.
			long dateDiffent = DateUtils.daysBetween(new Date(), old);

			// Kept only when the limit is strictly greater: with a limit of 7, a count of 6 is
			// kept and 7 is dropped; with a limit of 0 only negative counts pass.
			if (days > (int) dateDiffent) {
				result.add(((PayOrderRequest) list.get(i)));
			}
		}
		return result;
	}

	public void bindFilteredPage(View pageTwo) {

		// Lookups go through pageTwo because both page layouts use the same view ids.
		filteredList = (ListView) pageTwo
				.findViewById(R.id.activity_pay_list_switcher);
		emptyViewFiltered = (TextView) pageTwo
				.findViewById(R.id.no_content_view);
		orders = app.getOrderQueryList();
		refreshFilteredList();
	}

	/**
	 * Matches each getResultCode() against payTypeCodes[payTypeFilter]. payTypeCodes is filled in
	 * bindAllOrdersPage, so that must run first.
	 */
	public ArrayList filterByPayType(ArrayList list) {
		ArrayList result = new ArrayList();

		for (int i = 0; i < list.size(); i++) {
			// The code is the same on every pass; an order is kept only on an exact string match
			// with its getResultCode().
			String code = payTypeCodes[payTypeFilter];
			String type = ((PayOrderRequest) list.get(i)).getResultCode();
			if (type.equals(code)) {
				result.add(((PayOrderRequest) list.get(i)));
			}
		}
		return result;
	}

	public void initScreenWidth() {
		// The request is sent as constructed, with no fields set here, together with app's request
		// header; the reply goes to OrderRefreshCallback with this activity.
		OrderQueryRequest request = new OrderQueryRequest();

		String requestBody = app.encodeOrderQueryRequest(
				app.getRequestHeader(), request);

		String url = "https://pay.service-host.example/payservice/orderQuery.html";

		app.sendRequestAsync(context, url, requestBody,
				new OrderRefreshCallback(this));

	}

	public void bindAllOrdersPage(View pageOne) {
		leftButton = (Button) pageOne
				.findViewById(R.id.activity_my_order_all_left);
		rightButton = (Button) pageOne
				.findViewById(R.id.activity_my_order_all_right);

		allOrdersList = (ListView) pageOne
				.findViewById(R.id.activity_pay_list_switcher);

		emptyViewAll = (TextView) pageOne.findViewById(R.id.no_content_view);

		orders = app.getOrderQueryList();
		selectedOrders = new ArrayList();

		payTypes = app.getResuCodes();

		payTypeNames = new String[payTypes.size()];
		payTypeCodes = new String[payTypes.size()];
		

		// Filling both arrays from the same index keeps a name paired with its code, so an index
		// chosen by name can be used in payTypeCodes.
		for (int i = 0; i < payTypes.size(); i++) {
			payTypeNames[i] = ((AccountInfo) payTypes.get(i)).getResultName();
			payTypeCodes[i] = ((AccountInfo) payTypes.get(i)).getResultCode();
		}

		// The empty view shows for a null or empty list, but the adapter below is given orders
		// either way.
		if (orders != null && orders.size() > 0) {
			emptyViewAll.setVisibility(View.GONE);
		} else {
			emptyViewAll.setVisibility(View.VISIBLE);
		}

		allOrdersAdapter = new OrderAdapter(MyOrderActivity.this, orders,
				context);
		allOrdersList.setAdapter(allOrdersAdapter);
		allOrdersList.setDivider(null);

		leftButton.setOnClickListener(new ProjectChooserListener(MyOrderActivity.this));
		rightButton.setOnClickListener(new PaymentStatusClickListener(MyOrderActivity.this));
	}

	public void initTabs() {
		tabFirst = (TextView) findViewById(R.id.txt_tab_0);
		tabSecond = (TextView) findViewById(R.id.txt_tab_1);
		countBadge = (TextView) findViewById(R.id.tab_total_count);

		TabClickListener clickListener = new TabClickListener(MyOrderActivity.this,
				0);

		tabFirst.setOnClickListener(clickListener);
		tabSecond.setOnClickListener(new TabClickListener(MyOrderActivity.this, 1));
	}

	public void initRefresh() {
		refreshIcon = (ImageView) findViewById(R.id.img_title_refresh);
		refreshIcon.setOnClickListener(new MyOrderRefreshListener(MyOrderActivity.this));
	}

	/**
	 * Keeps orders whose flag is "1" and shows their count on the tab badge. The adapter is
	 * replaced in both branches, so the list empties when nothing matches.
	 */
	public void refreshFilteredList() {
		ArrayList filteredList2 = new ArrayList();

		for (PayOrderRequest item : (ArrayList<PayOrderRequest>) orders) {
			if (item.getFlag().equals("1")) {
				filteredList2.add(item);
			}
		}

		// filteredList2 is never null here, so only its size decides the branch; a count of 3
		// shows "3" on the badge.
		if (filteredList2 != null && filteredList2.size() > 0) {
			emptyViewFiltered.setVisibility(View.GONE);
			countBadge.setVisibility(View.VISIBLE);
			countBadge.setText(filteredList2.size() + "");
			filteredAdapter = new OrderAdapter(MyOrderActivity.this,
					filteredList2, context);
			filteredList.setAdapter(filteredAdapter);
			filteredList.setDivider(null);
		} else {
			emptyViewFiltered.setVisibility(View.VISIBLE);
			countBadge.setVisibility(View.GONE);
			filteredAdapter = new OrderAdapter(MyOrderActivity.this,
					filteredList2, context);
			filteredList.setAdapter(filteredAdapter);
			filteredList.setDivider(null);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order);
		app = (CgupayApplaication) getApplication();
		context = this;
		getTitleFragment().setTitle("我的账单");
		getTitleFragment().showBackButton();
		viewPager = (ViewPager) findViewById(R.id.order_viewpager);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume re-queries orders and returns to page 0, which fires onPageSelected and
		// slides the cursor back when page 1 was showing.
		if (viewPager != null) {
			initScreenWidth();
			viewPager.setCurrentItem(0);
		}
	}
}
