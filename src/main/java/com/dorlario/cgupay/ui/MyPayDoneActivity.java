/*
 * Shows the outcome of a finished payment. onCreate finds the views in initScreenWidth and then
 * fills them in fillPayInfo from app.getOrderOperate(), so the lookups must come first or the
 * setText calls would hit null fields. The done button's listener is created at field
 * initialization with this activity and attached once the button is found.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorlario.cgupay.BaseActivity;
import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.OrderOperateResult;

import java.util.ArrayList;

/**
 * 我的付款完成
 *
 */
public class MyPayDoneActivity extends BaseActivity {

	private TextView feeLabel;
	private TextView merchantText;
	private TextView orderNoText;
	private CgupayApplaication app;
	private TextView dateText;
	private TextView cardText;
	private TextView amountText;
	private TextView statusText;
	Context context;
	private TextView amountLabel;
	private Button doneButton;
	private OrderOperateResult payResultInfo;

	private View.OnClickListener doneListener = new BackToOrderClickListener(
			MyPayDoneActivity.this);

	private void initScreenWidth() {
		amountLabel = (TextView) findViewById(R.id.activity_my_pay_done_label_amount);
		feeLabel = (TextView) findViewById(R.id.activity_my_pay_done_label_fee);

		merchantText = (TextView) findViewById(R.id.activity_my_pay_done_merchant);
		orderNoText = (TextView) findViewById(R.id.activity_my_pay_done_order_no);
		dateText = (TextView) findViewById(R.id.activity_my_pay_done_date);
		cardText = (TextView) findViewById(R.id.activity_my_pay_done_card);
		amountText = (TextView) findViewById(R.id.activity_my_pay_done_amount);
		statusText = (TextView) findViewById(R.id.activity_my_pay_done_status);
		doneButton = (Button) findViewById(R.id.activity_my_pay_done_button);
		doneButton.setOnClickListener(doneListener);
	}

	private void fillPayInfo() {
		// Read once per creation, so a later change to app's result is not shown until the screen
		// is recreated.
		payResultInfo = app.getOrderOperate();

		ArrayList paymentInfo = payResultInfo.getActivePayments();
		// The result's active payments are copied onto app with setActivePayments.
		app.setActivePayments(paymentInfo);

		String merchant = payResultInfo.getMerchantName();
		String orderNo = payResultInfo.getTransNo();
		String payFee = payResultInfo.getPayFee();
		String card = payResultInfo.getBankCard();
		String amount = payResultInfo.getCategoryId();
		String status = payResultInfo.getCategoryName();

		String amountDesc = payResultInfo.getUserCodeName();
		String feeDesc = payResultInfo.getUserName();

		// The mapping goes by getter, not by name: dateText shows getPayFee(), amountText
		// getCategoryId() and statusText getCategoryName(), while the two labels take
		// getUserCodeName() and getUserName() with ":" appended.
		merchantText.setText(merchant);
		orderNoText.setText(orderNo);
		dateText.setText(payFee);
		cardText.setText(card);
		amountText.setText(amount);
		statusText.setText(status);
		amountLabel.setText(amountDesc + ":");
		feeLabel.setText(feeDesc + ":");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_pay_done);
		getTitleFragment().setTitle("我要付款");
		getTitleFragment().showBackButton();
		app = (CgupayApplaication) getApplication();
		context = this;
		initScreenWidth();
		fillPayInfo();
	}

}
