/*
 * Lists the user's bound bank cards from the application through a BankcardAdapter, with an
 * add-card footer row. onCreate looks up the list and adds the footer, then creates the adapter. A
 * child activity that returns request code 1 with result 102 makes the adapter reload the
 * application's card list.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlario.cgupay.BaseActivity;
import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.R;

public class MyBankcardListActivity extends BaseActivity {
	Context context;
	private CgupayApplaication app;
	private ListView listView;
	private BankcardAdapter adapter;

	protected void initScreenWidth() {
		listView = ((ListView) findViewById(R.id.listviews2));
		View view = getLayoutInflater().inflate(R.layout.widget_foot_bankcard,
				this.listView, false);
		TextView addTextView = (TextView) view.findViewById(R.id.btn_addcard);
		addTextView.setOnClickListener(new AddCardClickListener(this));
		// The footer goes in before setAdapter, because on older Android versions addFooterView
		// throws once an adapter is set.
		listView.addFooterView(view);
	}

	protected void initAdapter() {
		adapter = new BankcardAdapter(this, app.getBankcards(), this.context);
		listView.setAdapter(adapter);
		listView.setDivider(null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		System.out.println("requestCode=" + requestCode + ",resultCode="
				+ resultCode);
		super.onActivityResult(requestCode, resultCode, intent);
		if ((requestCode == 1) && (resultCode == 102)) {
			// Replaces the adapter's list with the application's current cards and redraws the
			// rows.
			adapter.items = app.getBankcards();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_mybankcard);
		getTitleFragment().setTitle("我的签约银行卡");
		getTitleFragment().showBackButton();
		app = (CgupayApplaication) getApplication();
		this.context = (this);
		initScreenWidth();
		initAdapter();
	}

}
