/*
 * Confirms a payment before it is made, showing the merchant, order details, amount, fee and
 * total, and the pay route to charge. onCreate resets app.resultFlag to 0 and calls initViews,
 * which reads pay info and pay routes from app, preselects the first route into payParams and
 * fills the detail labels; onResume then computes and shows the amounts. onActivityResult replaces
 * the chosen route when the route chooser returns. The click and pay listeners are built at field
 * initialization and reach back into package-private fields such as payParams, verifyCodeEdit and
 * countDownTimer.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelix.cyberpay.assist.main.CyberPay;
import com.lanvelix.cyberpay.assist.main.CyberPayListener;
import com.dorlario.cgupay.BaseActivity;
import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.ContractInfo;
import com.dorlario.cgupay.model.ContractItem;
import com.dorlario.cgupay.model.OrderOperateResult;
import com.dorlario.cgupay.model.OrderPayRequest;
import com.dorlario.cgupay.model.PayInfoBundle;
import com.dorlario.cgupay.util.CommonUtils;
import com.dorlario.cgupay.util.NumberUtils;
import com.dorlario.cgupay.util.SmsCodeTimer;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我要付款,确认要付款的金额,通过不同的通道进行付款
 *
 */
public class MyPayActivity extends BaseActivity {
	CgupayApplaication app;
	private Button signButton;
	Context context;
	CheckBox autoPayCheckBox;
	private Button payButton;
	/**
	 * ContractItem entries from app; entry 0 is the route chosen by default.
	 */
	ArrayList payRoutes;
	EditText verifyCodeEdit;

	CyberPay cyberPay;
	private Button sendCodeButton;
	private Button nextButton;
	SmsCodeTimer countDownTimer;

	/**
	 * Field initializers run before onCreate, so these listeners hold only the activity reference;
	 * the views they use are found later in initViews.
	 */
	private View.OnClickListener sendCodeListener = new VerifyCodeClickListener(
			MyPayActivity.this);
	private TextView amountLabel;
	private TextView feeLabel;
	private TextView merchantText;
	private TextView orderDescText, orderNoText, timeText, amountText, feeText,
			totalText;

	String orderAmount;
	String formattedTotal;
	private TextView cardNumberText;
	private RelativeLayout cardLayout;
	private LinearLayout cardNumberRow;
	ContractInfo orderInfo;

	private LinearLayout payRouteRow;

	/**
	 * Sum of the parsed amount and fee, set in onResume.
	 */
	double totalAmount;

	/**
	 * Request being filled for the payment with route id, bank card id and isActive, first by
	 * initViews and then by onActivityResult.
	 */
	OrderPayRequest payParams;

	private PayInfoBundle accountInfo;

	private String payType;

	CyberPayListener cyberPayListener = new PayResultListener(MyPayActivity.this);

	private View.OnClickListener signListener = new PayInDetailClickListener(
			MyPayActivity.this);

	private View.OnClickListener payListener = new PayClickListener(MyPayActivity.this);

	/** 初始化支付控件 */
	private void initViews() {

		amountLabel = (TextView) findViewById(R.id.view_my_pay_label_amount);
		feeLabel = (TextView) findViewById(R.id.view_my_pay_label_fee);

		merchantText = (TextView) findViewById(R.id.view_my_pay_merchant);
		orderDescText = (TextView) findViewById(R.id.view_my_pay_order_desc);
		orderNoText = (TextView) findViewById(R.id.view_my_pay_order_no);
		timeText = (TextView) findViewById(R.id.view_my_pay_time);
		amountText = (TextView) findViewById(R.id.activity_my_pay_amount);
		feeText = (TextView) findViewById(R.id.activity_my_pay_fee);

		totalText = (TextView) findViewById(R.id.activity_my_fact_pay_amount);

		signButton = (Button) findViewById(R.id.activity_my_pay_to_sign);

		autoPayCheckBox = (CheckBox) findViewById(R.id.view_my_pay_is_auto);
		payButton = (Button) findViewById(R.id.activity_my_pay_button);

		// 发送验证码,下一步
		sendCodeButton = (Button) findViewById(R.id.activity_send_verify_code);
		nextButton = (Button) findViewById(R.id.activity_my_pay_next);

		verifyCodeEdit = (EditText) findViewById(R.id.activity_my_pay_verify_code);
		cardLayout = (RelativeLayout) findViewById(R.id.view_my_pay_card);
		cardNumberText = (TextView) findViewById(R.id.activity_my_pay_card_no);
		cardNumberRow = (LinearLayout) findViewById(R.id.view_my_pay_to_card_row);

		payRouteRow = (LinearLayout) findViewById(R.id.view_my_pay_to_route_row);

		payParams = new OrderPayRequest();

		payButton.setOnClickListener(payListener);

		sendCodeButton.setOnClickListener(sendCodeListener);

		countDownTimer = new SmsCodeTimer(60 * 1000, 1000, sendCodeButton);

		payRouteRow.setOnClickListener(new CheckBoxToggleListener(MyPayActivity.this));

		accountInfo = app.getPayInfo();

		orderInfo = accountInfo.getContractInfo();
		payRoutes = app.getPayRoutes();
		// With no routes, the card row is hidden and payParams gets no route or card id.
		if (payRoutes == null || payRoutes.size() <= 0) {
			// 没有绑定的付款路线
			cardNumberRow.setVisibility(View.GONE);
		} else {
			String payRouteId = ((ContractItem) payRoutes.get(0))
					.getContractType();
			String bankId = ((ContractItem) payRoutes.get(0)).getBankCardId();

			// Contract type "1" shows the card number row only if a card number is present; type
			// "2" puts the route name in the same text view but keeps the row hidden.
			if ("1".equals(payRouteId)) {
				String cardNo = ((ContractItem) payRoutes.get(0)).getCardNo();
				if (!CommonUtils.isEmpty(cardNo)) {
					cardNumberText.setText("付款卡号:" + cardNo);
					payParams.setPayRouteId(payRouteId);
					cardNumberRow.setVisibility(View.VISIBLE);
				}
			} else if ("2".equals(payRouteId)) {
				String bankTitle = ((ContractItem) payRoutes.get(0))
						.getPayRouteName();
				cardNumberText.setText(bankTitle);
				payParams.setPayRouteId(payRouteId);
				cardNumberRow.setVisibility(View.GONE);
			}

			// 默认选中需要付款的卡或银行
			payParams.setBankCardId(bankId);
			// Whatever the type, payParams ends up with entry 0's contract type and bank card id.
			payParams.setPayRouteId(((ContractItem) payRoutes.get(0)).getContractType());
			payParams.setBankCardId(((ContractItem) payRoutes.get(0)).getBankCardId());
			autoPayCheckBox.setChecked(false);

			// "0" goes with the unchecked auto pay box set just above.
			payParams.setIsActive("0");
		}

		nextButton.setOnClickListener(new PayRouteClickListener(MyPayActivity.this));

		ArrayList payItems = orderInfo.getDetailList();
		// The order's detail list is stored on app as the pending list.
		app.setPendingList(payItems);

		payType = accountInfo.getRequestNo();

		// getRequestNo() decides the sign button: "2" shows it with signListener, "3" and "4" hide
		// it, and any other value leaves it as the layout set it.
		if ("2".equals(payType)) {
			signButton.setVisibility(View.VISIBLE);
			signButton.setOnClickListener(signListener);
		} else if ("3".equals(payType)) {
			signButton.setVisibility(View.GONE);
		} else if ("4".equals(payType)) {
			signButton.setVisibility(View.GONE);
		}

		String merchant = orderInfo.getMerchName();
		merchantText.setText(merchant);

		String orderDesc = orderInfo.getItemName();
		orderDescText.setText(orderDesc);

		String orderNo = orderInfo.getCustomerId();
		orderNoText.setText(orderNo);

		String time = orderInfo.getCustomerName();
		timeText.setText(time);

		String amountLabelText = orderInfo.getUserCodeName();
		amountLabel.setText(amountLabelText + ":");

		String feeLabelText = orderInfo.getUserName();
		feeLabel.setText(feeLabelText + ":");
	}

	public String initScreenWidth() {
		OrderOperateResult payInfo = app.getOrderOperate();

		// Built from app.getOrderOperate(); a JSONException is only printed, so the string holds
		// whatever was put before it, and org.json drops a key whose value is null.
		JSONObject requestJson = new JSONObject();
		try {
			String bandId = payInfo.getMerchantId();
			String orderNo = payInfo.getTransNo();
			System.out.println("merid" + bandId);
			System.out.println("orderno" + orderNo);
			requestJson.put("MERID", bandId);
			requestJson.put("ORDERNO", orderNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestJson.toString();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result whose request and result codes are both 0 and that carries data changes
		// the route.
		if ((requestCode == resultCode) && (requestCode == 0) && (data != null)) {
			String routeName = data.getStringExtra("payroutename");
			String routeBankCardId = data.getStringExtra("payroutebankcardid");
			String routeId = data.getStringExtra("payrouteid");

			payParams.setPayRouteId(routeId);
			payParams.setBankCardId(routeBankCardId);

			cardNumberText.setText(routeName);

			// Route "1" shows the card row and "2" hides it; any other id leaves the row as it
			// was, though the text and payParams still change.
			if ("1".equals(routeId)) {
				cardNumberRow.setVisibility(View.VISIBLE);
			} else if ("2".equals(routeId)) {
				cardNumberRow.setVisibility(View.GONE);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 显示我要付款界面view
		setContentView(R.layout.my_pay);
		getTitleFragment().setTitle("我要付款");
		getTitleFragment().showBackButton();

		app = (CgupayApplaication) getApplication();

		context = this;

		// Reset before initViews, on every creation of this screen.
		app.resultFlag = 0;

		initViews();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The amount comes from getPayMoney() and the fee from getRateFee(). Both must parse as
		// numbers, or parseDouble throws.
		orderAmount = orderInfo.getPayMoney();

		// The amount is converted with yuanToFen and back with fenToYuan before display, while the
		// fee below is shown as received.
		String yuanAmount = NumberUtils.fenToYuan(NumberUtils
				.yuanToFen(orderAmount));

		amountText.setText("￥" + yuanAmount);

		String feeAmount = orderInfo.getRateFee();
		feeText.setText("￥" + feeAmount);
		// Example: an amount of "100.00" and a fee of "1.50" give 101.5, which app.formatMoney
		// turns into the displayed total.
		totalAmount = Double.parseDouble(orderAmount)
				+ Double.parseDouble(feeAmount);

		formattedTotal = app.formatMoney(totalAmount);
		totalText.setText("￥" + formattedTotal);
	}
}
