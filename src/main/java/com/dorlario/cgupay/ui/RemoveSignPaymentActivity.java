/*
 * Releases a signed payment item. onCreate binds the views, and initData then reads the card,
 * merchant, certificate and item details from the intent extras, shows them, and registers this
 * activity for both buttons. The get-code button requests an SMS code with op type "7". Once the
 * code has six or more characters, the submit button sends the sign operation through
 * encodeBankcardSignRequest with its own success callback.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlario.cgupay.BaseActivity;
import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.BankCardInfo;
import com.dorlario.cgupay.model.VerifyCodeRequest;
import com.dorlario.cgupay.util.CommonUtils;
import com.dorlario.cgupay.util.SmsCodeTimer;

public class RemoveSignPaymentActivity extends BaseActivity implements
		View.OnClickListener {

private TextView cardNoText;
	
	private TextView itemNameText,  certNameText, certIdText,merchNameText;
	
	private String verifyCode;
	
	private Button submitButton,getVerifyButton;
	
	EditText verifyCodeEdit;
	
	CgupayApplaication app;
	
	Context context;
	
	SmsCodeTimer countDownTimer;
	private String bankcardId,cardNo;
	private String itemId;
	private String itemName;
	private String certId;
	private String certName;
	private String merchId;
	private String merchName;
	private String opertype;
	private Bundle extras;
	
	protected void initScreenWidth() {
		cardNoText=(TextView) findViewById(R.id.card_no);
		merchNameText=(TextView) findViewById(R.id.merch_name);
		itemNameText=(TextView) findViewById(R.id.item_name);
		certIdText=(TextView) findViewById(R.id.c_id);
		certNameText=(TextView) findViewById(R.id.c_name);
		verifyCodeEdit=(EditText) findViewById(R.id.verify_code);
		getVerifyButton=(Button) findViewById(R.id.btn_get_verify);
		submitButton=(Button) findViewById(R.id.btn_submit);
		
	}
	
	protected void initData() {
		app=(CgupayApplaication)getApplication();
		context=this;

		// 取签约项目
		extras = getIntent().getExtras();
		// getExtras() must be non-null. The names and card number are only displayed, while the
		// ids, opertype and typed code are sent on submit.
		cardNo = extras.getString("u_bankcard");
		bankcardId = extras.getString("bankcardid");
		merchId = extras.getString("merch_id");
		merchName = extras.getString("merch_name");
		certId = extras.getString("c_id");
		certName = extras.getString("c_name");
		itemId = extras.getString("item_id");
		itemName = extras.getString("item_name");
		opertype = extras.getString("opertype");
		
		cardNoText.setText(cardNo);
		merchNameText.setText(merchName);
		itemNameText.setText(itemName);
		certIdText.setText(certId);
		certNameText.setText(certName);
		
		getVerifyButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		
		// The timer gets 60 * 1000 = 60000 ms in total, a 1000 ms step and the get-code button.
		countDownTimer=new SmsCodeTimer(60*1000L,1000L,getVerifyButton);
		
	}

	@Override
	public void onClick(View v) {
		// The code is read on every click, so the submit check uses the current text.
		verifyCode=verifyCodeEdit.getText().toString();
		VerifyCodeRequest verifyRequest;
		BankCardInfo bankcardRequest;
		String info;
		switch (v.getId()) {
		
		case R.id.btn_get_verify:
			verifyRequest = new VerifyCodeRequest();
			verifyRequest.setOpType("7");
			info = app.encodeOperateTypeRequest(
					app.getRequestHeader(), verifyRequest);
			// 获取验证码
			app.sendRequestAsync(context,
					"https://api.example/service/getVerifyCode.html", info,
					new RemovePaymentCodeCallback(this));
			break;
			
		case R.id.btn_submit:
			// Under six characters the request is skipped and the field focused; for example,
			// "12345" fails.
			if (verifyCode.length()<6) {
				verifyCodeEdit.setError(CommonUtils.highlightText(context, "请输入正确的验证码!"));
				verifyCodeEdit.requestFocus();
			}else {
				// BankCardInfo only carries the values here, in slots whose names differ from
				// their content. holderName gets bankcardId, cardNo gets certId, branchName gets
				// itemId, bankName gets merchId, bankCode gets opertype and mobile gets the typed
				// code.
				bankcardRequest = new BankCardInfo();
				bankcardRequest.setHolderName(bankcardId);
				bankcardRequest.setCardNo(certId);
				bankcardRequest.setBranchName(itemId);
				bankcardRequest.setBankName(merchId);
				bankcardRequest.setBankCode(opertype);
				bankcardRequest.setMobile(verifyCode);
				info = app.encodeBankcardSignRequest(
						app.getRequestHeader(), bankcardRequest);
				app.sendRequestAsync(context,
						"https://api.example/service/paymentSignOperate.html", info,
						new RemovePaymentSuccessCallback(this));
			}
			
			
			break;
			
		
			
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_remove_sign_payment);
		getTitleFragment().showBackButton();
		getTitleFragment().setTitle("签约项目解除");
		
		// 初始化控件
				initScreenWidth();
		// 初始化监听器
		initData();
	}
	
	

}
