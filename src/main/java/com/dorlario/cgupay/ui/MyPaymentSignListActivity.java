/*
 * Lists the user's payment signs fetched from the payment sign query service. onCreate sends the
 * query with the bank card id from the "bankcardid" extra and passes the reply to
 * SignListLoadCallback; when a child screen started with request code 1 finishes with result 102,
 * the query is resent with the id from app.getPaymentSignInfo() and SignListRefreshCallback.
 * initScreenWidth adds the proxy pay footer and initAdapter binds signs, so initScreenWidth has to
 * run before initAdapter.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlario.cgupay.BaseActivity;
import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.RequestIdBean;

import java.util.ArrayList;

/**
 * 我的签约项目
 *
 */
public class MyPaymentSignListActivity extends BaseActivity {
	CgupayApplaication app;
	Context context;
	private ListView signList;
	ArrayList signs;
	PaymentSignAdapter signAdapter;

	protected void initScreenWidth() {
		signList = (ListView) findViewById(R.id.activity_payment_sign_list_linalist);

		LayoutInflater mInflater = getLayoutInflater();
		// Inflated with signList as parent but not attached, so list layout params apply and
		// addFooterView does the attaching.
		View payNav = mInflater.inflate(R.layout.view_my_payment_sign_nav,
				signList, false);
		TextView proxyPayAction = (TextView) payNav
				.findViewById(R.id.activity_my_payment_sign_proxy_pay);

		proxyPayAction.setOnClickListener(new ProxyPayNavClickListener(
				MyPaymentSignListActivity.this));
		// The footer is added before setAdapter in initAdapter; older ListView versions throw if a
		// footer is added after an adapter is set.
		signList.addFooterView(payNav);
	}

	protected void initAdapter() {
		// signs has to be set before this call, since the adapter is built from it.
		signAdapter = new PaymentSignAdapter(this, signs, this.context);
		signList.setAdapter(signAdapter);
		signList.setDivider(null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request or result code is ignored after the super call.
		if ((requestCode == 1) && (resultCode == 102)) {
			String bankCardId = app.getPaymentSignInfo().getBankCardId();

			RequestIdBean request = new RequestIdBean();
			request.setBankCardId(bankCardId);

			String requestBody = app.encodeBankcardIdRequest(
					app.getRequestHeader(), request);

			String url = "https://pay.service-host.example/payservice/paymentSignQuery.html";

			app.sendRequestAsync(context, url, requestBody,
					new SignListRefreshCallback(
							MyPaymentSignListActivity.this));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_payment_sign_list);
		app = (CgupayApplaication) getApplication();
		context = this;
		getTitleFragment().showBackButton();
		getTitleFragment().setTitle("我的签约项目");

		// getStringExtra returns null when the extra is absent, and that null is sent as the
		// bank card id.
		String bankCardId = getIntent().getStringExtra("bankcardid");

		System.out.println("bankcardid===" + bankCardId);

		RequestIdBean request = new RequestIdBean();
		request.setBankCardId(bankCardId);

		String requestBody = app.encodeBankcardIdRequest(
				app.getRequestHeader(), request);

		String url = "https://pay.service-host.example/payservice/paymentSignQuery.html";

		app.sendRequestAsync(context, url, requestBody,
				new SignListLoadCallback(MyPaymentSignListActivity.this));
	}

}
