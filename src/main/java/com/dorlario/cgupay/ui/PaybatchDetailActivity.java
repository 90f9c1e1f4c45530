/*
 * Shows the details of one payment batch. onCreate reads the order type and transaction number
 * from the intent and encodes them with the application's request header into a detail query. It
 * sends the query asynchronously with a PaybatchDetailResultCallback that holds this activity.
 * initScreenWidth binds the detail views and fillData copies the fields of batch into them, so
 * both batch and the bound views must be in place before fillData runs.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorlario.cgupay.BaseActivity;
import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.AuthToken;
import com.dorlario.cgupay.model.UnifiedOrderRequest;

public class PaybatchDetailActivity extends BaseActivity {
	Context context;
	CgupayApplaication app;
	TextView titleView;
	ScrollView scrollView;
	
	private TextView batchNoView;
	private TextView merchantView;
	private TextView orderCountView;
	private TextView amountView;
	private TextView dateView;
	private TextView payeeView;
	private TextView bankView;
	private TextView feeView;
	private TextView totalView;
	private TextView statusView;
	private TextView remarkView;
	private TextView nameView;
	private TextView startLabel;
	private TextView endLabel;
	private TextView summaryView;
	private Button confirmButton;
	UnifiedOrderRequest batch;

	/**
	 * Binds every detail view plus the confirm button. fillData writes into all of them, so this
	 * must run first.
	 */
	protected void initScreenWidth() {
		batchNoView = (TextView) findViewById(R.id.batch_no);
		merchantView = (TextView) findViewById(R.id.merch_name);
		orderCountView = (TextView) findViewById(R.id.order_count);
		amountView = (TextView) findViewById(R.id.amount);
		dateView = (TextView) findViewById(R.id.date);
		payeeView = (TextView) findViewById(R.id.payee);
		bankView = (TextView) findViewById(R.id.pay_bank);
		feeView = (TextView) findViewById(R.id.handling_fee);
		totalView = (TextView) findViewById(R.id.total);
		statusView = (TextView) findViewById(R.id.batch_status);
		remarkView = (TextView) findViewById(R.id.batch_remark);
		nameView = (TextView) findViewById(R.id.method);
		startLabel = (TextView) findViewById(R.id.start_label);
		endLabel = (TextView) findViewById(R.id.end_label);
		summaryView = (TextView) findViewById(R.id.end_no);
		confirmButton = (Button) findViewById(R.id.confirm_payee);
	}

	protected void fillData() {
		batchNoView.setText(batch.getMerchName());
		merchantView.setText(batch.getItemName());
		orderCountView.setText(batch.getLinkPhone());
		amountView.setText(batch.getCustomerId());
		dateView.setText(batch.getCustomerName());
		payeeView.setText(batch.getBatchEndDate());
		bankView.setText(batch.getOrderNo());
		// The fee and total rows get a currency sign in front, while the other rows show the raw
		// value.
		feeView.setText("￥"+batch.getPayMoney());
		totalView.setText("￥"+batch.getRateFee());
		statusView.setText(batch.getTransTime());
		remarkView.setText(batch.getResultName());
		nameView.setText(batch.getPayModelName());
		// The two label rows take their captions from the batch and add a colon.
		startLabel.setText(batch.getUserCodeName()+":");
		endLabel.setText(batch.getUserName()+":");
		summaryView.setText(batch.getPayFor());
		
		// getFlag() must not be null, or equals throws. Only flag "1" makes the button
		// visible, but the listener is attached either way.
		if(batch.getFlag().equals("1")) {
			confirmButton.setVisibility(View.VISIBLE);
		}
		// Each call attaches a new listener holding this activity, which replaces any earlier one.
		confirmButton.setOnClickListener(new PayButtonClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// app and context are set before the request is built, since the send below uses both.
		app = (CgupayApplaication) getApplication();
		context = this;
		setContentView(R.layout.paybatch_detail_item);
		getTitleFragment().setTitle("我的账单明细");
		getTitleFragment().showBackButton();
		titleView = (TextView) findViewById(R.id.order_title);
		scrollView = (ScrollView) findViewById(R.id.order_scroll);
		// The order type defaults to 1 when absent. It travels as a string in the opType field, and
		// the transaction number travels in the orderNo field.
		int ordertype = getIntent().getIntExtra("ordertype", 1);
		String transno = getIntent().getStringExtra("transno");
		AuthToken request = new AuthToken();
		request.setOrderNo(transno);
		request.setOpType(ordertype+"");
		// Combines the application's request header with the request into the outgoing string.
		String outgoing = app.encodeOrderOperateRequest(app.getRequestHeader(), request);
		// Results arrive through the callback, which is given this activity.
		app.sendRequestAsync(PaybatchDetailActivity.this.context,"https://pay.gateway.example/sltfservice/paybatchDetailQuery.html", outgoing, new PaybatchDetailResultCallback(this));
	}

}
