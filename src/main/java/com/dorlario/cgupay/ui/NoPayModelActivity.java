/*
 * Shows the result of a payment held in the application's shared pay-info bundle. onCreate takes
 * the pay result and titles the screen with its merchant name plus a fixed suffix. It then calls
 * bindViews before initScreenWidth, because initScreenWidth writes into the views bound there and
 * reads account and feeText set earlier.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dorlario.cgupay.BaseActivity;
import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.PayInfoBundle;
import com.dorlario.cgupay.model.PayResultInfo;

public class NoPayModelActivity extends BaseActivity {
	private TextView amountView;
	private TextView nameView;
	private TextView dateView;
	private TextView statusView;
	private TextView remarkView;

	private Context context;
	private PayInfoBundle session;
	private PayResultInfo account;
	private CgupayApplaication app;

	private String feeText;

	/**
	 * Fills the views from amountView down to remarkView with merchant name, item name, customer
	 * id, customer name and return message.
	 */
	private void initScreenWidth() {
		String code = account.getItemName();
		String name = account.getCustomerId();
		String date = account.getCustomerName();
		String status = account.getRetMsg();

		amountView.setText(feeText);
		nameView.setText(code);
		dateView.setText(name);
		statusView.setText(date);
		remarkView.setText(status);
	}

	private void bindViews() {
		amountView = (TextView) findViewById(R.id.no_pay_amount);
		nameView = (TextView) findViewById(R.id.no_pay_name);
		dateView = (TextView) findViewById(R.id.no_pay_date);
		statusView = (TextView) findViewById(R.id.no_pay_status);
		remarkView = (TextView) findViewById(R.id.no_pay_remark);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result_item);

		app = (CgupayApplaication) getApplication();
		context = this;

		// The bundle and its pay result must both be non-null, since nothing here checks them.
		session = app.getPayInfo();

		account = session.getPayResult();
		// The merchant name serves as both the title prefix and the amount view's text.
		feeText = account.getMerchName();

		getTitleFragment().setTitle(feeText + "缴费");
		getTitleFragment().showBackButton();

		bindViews();
		initScreenWidth();

	}

}
