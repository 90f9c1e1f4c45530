/*
 * Confirmation screen for a withholding sign. onCreate takes a serialized ProxyPayRequest
 * ("signsure") and the "fromwithsing" flag from the intent. initScreenWidth then binds the views,
 * attaches the three button listeners, copies the request's fields into this activity and shows
 * them. Pay model "1" adds a code input with a countdown timer. A request marked as from
 * withholding, opened with the flag set, replaces the form with a sign message panel.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlario.cgupay.BaseActivity;
import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.ProxyPayRequest;
import com.dorlario.cgupay.util.SmsCodeTimer;

public class WithHoldSignSureActivity extends BaseActivity{

	CgupayApplaication app;
	Context context;
	
	LinearLayout normalLayout;
	LinearLayout signLayout;
	LinearLayout bankLayout;
	private Button getCodeButton;
	private Button confirmButton;
	private Button submitButton;
	EditText codeInput;
	private LinearLayout codeLayout;
	ImageView bankLogoView;
	private TextView userNameView;
	private TextView bankNameView;
	private TextView cardNoView;
	private TextView cardTypeView;
	private TextView idNoView;
	private TextView amountView;
	TextView signDescView;
	TextView messageView;
	TextView statusView;
	
	private TextView merchantNoLabel;
	private TextView merchantCodeLabel;
	
	/**
	 * Set in onCreate before initScreenWidth, which dereferences it, so the "signsure" extra must
	 * be present.
	 */
	private ProxyPayRequest signSure;
	private String merchantNo;
	String merchantCode;
	String bankCardId;
	private String payType;
	private boolean fromWithSign;
	
	String projectId;
    String payModel;
    String amount;
    String cardNo;
    String cardType;
    private String idType;
    String bankCode;
    private String idNo;
    private String bankName;
    private String userName;
    String contractNo;
    
    /**
     * Comes from the request's fromWithhold flag; together with fromWithSign it selects the sign
     * message panel.
     */
    boolean hasCode;
    SmsCodeTimer countDownTimer;
    
	/**
	 * Built during field initialisation with this activity passed in, and attached only once
	 * initScreenWidth has bound the buttons.
	 */
	private View.OnClickListener sendCodeListener = new SendVerifyCodeClickListener(this);
	private View.OnClickListener submitListener = new ProjectQueryClickListener(this);
	private View.OnClickListener confirmListener = new SignConfirmClickListener(this);
	
	private void initScreenWidth() {

		merchantNoLabel = (TextView) findViewById(R.id.id_bankcode_label);
		merchantCodeLabel = (TextView) findViewById(R.id.id_bankcard_label);
		userNameView = (TextView) findViewById(R.id.id_bankname);
		bankNameView = (TextView) findViewById(R.id.id_userid);
		cardNoView = (TextView) findViewById(R.id.id_idcardno);
		cardTypeView = (TextView) findViewById(R.id.id_bankcard_holder);
		idNoView = (TextView) findViewById(R.id.id_idno);
		amountView = (TextView) findViewById(R.id.id_amount);
		
		codeInput = (EditText) findViewById(R.id.id_sms_verifycode);
		getCodeButton = (Button) findViewById(R.id.id_sms_getcode);
		confirmButton = (Button) findViewById(R.id.id_button_confirm);
		submitButton = (Button) findViewById(R.id.id_confirm_submit);
		normalLayout = (LinearLayout) findViewById(R.id.id_bankinfo_layout);
		signLayout = (LinearLayout) findViewById(R.id.id_withsign_layout);
		bankLayout = (LinearLayout) findViewById(R.id.id_button_layout);
		signDescView = (TextView) findViewById(R.id.id_bank_desc);
		messageView = (TextView) findViewById(R.id.id_bankmessage);
		bankLogoView = (ImageView) findViewById(R.id.id_banklogo);
		statusView = (TextView) findViewById(R.id.id_status);
		codeLayout = (LinearLayout) findViewById(R.id.id_verifycode_layout);
				
		getCodeButton.setOnClickListener(sendCodeListener);
		confirmButton.setOnClickListener(confirmListener);
		submitButton.setOnClickListener(submitListener);
		
		// Package-visible fields such as amount, payModel, contractNo and merchantCode keep the
		// request's values after this method returns.
		amount = signSure.getAmount();
		// Read under the names the senders write (SignSubmitClickListener, ProjectQueryPayCallback,
		// ProxyPayCallback): mobile holds c_id, idNo c_name, signId the pay model.
		cardNo = signSure.getMobile();
		cardType = signSure.getIdNo();
		bankCardId = signSure.getBankCardId();
		bankName = signSure.getBankName();
		userName = signSure.getPayerName();
		idType = signSure.getIdType();
		idNo = signSure.getBankCardNo();
		bankCode = signSure.getBankCode();
		projectId = signSure.getItemId();
		payModel = signSure.getSignId();
		hasCode = signSure.getFromWithhold();
		contractNo = signSure.getContractNo();
		merchantNo = signSure.getPayBankCode();
		merchantCode = signSure.getMerchantId();
		payType = signSure.getPayType();
		
		System.out.println("paymodel===" + payModel);
		// Only pay model "1" shows the code row and creates the timer, 60000 ms in 1000 ms ticks
		// on the get-code button; any other value, including null, hides the row and creates no
		// timer.
		if("1".equals(payModel)) {
			codeLayout.setVisibility(View.VISIBLE);
			countDownTimer = new SmsCodeTimer(60000, 1000, getCodeButton);
		} else {
			codeLayout.setVisibility(View.GONE);
		}
		
		userNameView.setText(userName);
		bankNameView.setText(bankName);
		cardNoView.setText(cardNo);
		cardTypeView.setText(cardType);
		idNoView.setText(idNo);
		amountView.setText(amount);
		
		// The account's two labels (u_codename, u_name) are shown with a trailing colon.
		merchantNoLabel.setText(merchantNo+":");
		merchantCodeLabel.setText(signSure.getTerminalId()+":");
		
		// Needs both the request's withhold flag and the intent's flag, so fromWithSign must be
		// set before this method runs, as onCreate does.
		if( hasCode && fromWithSign ) {
			
			// payType "1" or "2" picks a logo; any other value leaves the logo view's background
			// as the layout set it.
			if( "1".equals(payType) ) {
				bankLogoView.setBackgroundResource(R.drawable.reapal_pay_logo);
			} else if( "2".equals(payType) ) {
				bankLogoView.setBackgroundResource(R.drawable.ccb_pay_logo);
			}

			String sign = signSure.getSign();
			// The form and button layouts are hidden and the sign panel shown, filled with the
			// app's last return message and the request's sign text.
			normalLayout.setVisibility(View.GONE);
			signLayout.setVisibility(View.VISIBLE);
			bankLayout.setVisibility(View.GONE);
			
			messageView.setText(app.returnMessage);
			signDescView.setText(sign);
						
		}
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_signsure);
		
		getTitleFragment().setTitle("付款签约");
		getTitleFragment().showBackButton();
		
		app = (CgupayApplaication) getApplication();
		context = this;

		Intent intent = getIntent();
		signSure = (ProxyPayRequest) intent.getSerializableExtra("signsure");
		// Read before initScreenWidth, because the panel choice depends on it.
		fromWithSign = intent.getBooleanExtra("fromwithsing", false);
		
		initScreenWidth();
	}

}
