/*
 * Releases a signed bank card. onCreate binds the views, and initData then reads the card details
 * from the intent extras, shows the number, name and bank, and registers this activity as click
 * handler. The get-code button requests an SMS code with op type "5", and the submit button sends
 * the card data plus the code to the bank card sign operation. A click on the card number sends a
 * payment sign query for the card id, and each request has its own callback that receives this
 * activity.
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
import com.dorlario.cgupay.model.BankcardSignRequest;
import com.dorlario.cgupay.model.RequestIdBean;
import com.dorlario.cgupay.model.VerifyCodeRequest;
import com.dorlario.cgupay.util.CommonUtils;
import com.dorlario.cgupay.util.SmsCodeTimer;

public class RemoveSignBankcardActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView cardNoText;
	private TextView cardNameText;
	private TextView bankNameText;
	private String verifyCode;
	private Button submitButton, getVerifyButton;
	EditText verifyCodeEdit;
	CgupayApplaication app;
	Context context;
	SmsCodeTimer countDownTimer;

	private Bundle extras;
	String bankcardId;
	private String bankCode;
	private String bankName;
	private String cardNo;
	private String idCard;
	private String opertype;
	private String cardName;

	protected void initScreenWidth() {
		cardNoText = (TextView) findViewById(R.id.card_no);
		cardNameText = (TextView) findViewById(R.id.card_name);
		bankNameText = (TextView) findViewById(R.id.bank_name);
		verifyCodeEdit = (EditText) findViewById(R.id.verify_code);
		getVerifyButton = (Button) findViewById(R.id.btn_get_verify);
		submitButton = (Button) findViewById(R.id.btn_submit);

	}

	protected void initData() {
		app = (CgupayApplaication) getApplication();
		context = this;

		// 读取银行卡信息
		extras = this.getIntent().getExtras();
		// getExtras() must be non-null. A missing key leaves its field null, and setText then
		// shows empty text for it.
		bankcardId = extras.getString("bankcardid");
		bankCode = extras.getString("bankcode");
		bankName = extras.getString("bankname");
		cardNo = extras.getString("u_bankcard");
		cardName = extras.getString("u_cardname");
		idCard = extras.getString("u_sfz");
		// opertype is passed through unchanged as the sign request's op type.
		opertype = extras.getString("opertype");

		cardNoText.setText(cardNo);
		cardNameText.setText(cardName);
		bankNameText.setText(bankName);
		getVerifyButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		cardNoText.setOnClickListener(this);
		// The timer gets 60 * 1000 = 60000 ms in total, a 1000 ms step and the get-code button.
		countDownTimer = new SmsCodeTimer(60 * 1000L, 1000L,
				getVerifyButton);
	}

	@Override
	public void onClick(View v) {
		// The code is read before the switch, so every branch sees the current text.
		verifyCode = verifyCodeEdit.getText().toString();
		VerifyCodeRequest verifyRequest;
		BankcardSignRequest bankcardRequest;
		String info;
		switch (v.getId()) {

		case R.id.btn_get_verify:
			// The code request carries only the op type and does not look at the code field.
			verifyRequest = new VerifyCodeRequest();
			// 解除绑定银行卡
			verifyRequest.setOpType("5");
			info = app.encodeOperateTypeRequest(app.getRequestHeader(),
					verifyRequest);
			// 获取验证码
			app.sendRequestAsync(context, "https://api.example/service/getVerifyCode.html",
					info, new RemoveBankcardCodeCallback(this));
			break;

		case R.id.btn_submit:
			// A code shorter than six characters stops the request and focuses the field; for
			// example, "12345" is rejected and "123456" passes.
			if (verifyCode.length() < 6) {
				verifyCodeEdit.setError(CommonUtils.highlightText(context, "请输入正确的验证!"));
				verifyCodeEdit.requestFocus();
			} else {
				// Every card field from the extras, plus the typed code, goes into one
				// BankcardSignRequest.
				bankcardRequest = new BankcardSignRequest();
				bankcardRequest.setBankCardId(bankcardId);
				bankcardRequest.setBankCode(bankCode);
				bankcardRequest.setCardNo(cardNo);
				bankcardRequest.setCardName(cardName);
				bankcardRequest.setIdNo(idCard);
				bankcardRequest.setOpType(opertype);
				bankcardRequest.setVerifyCode(verifyCode);
				info = app.encodeBankcardRequest(app.getRequestHeader(),
						bankcardRequest);
				app.sendRequestAsync(context,
						"https://api.example/service/bankcardSignOperate.html", info,
						new RemoveBankcardSuccessCallback(this));
			}

			break;

		case R.id.card_no:
			// Only bankcardId is sent, and the code field is not checked for this request.
			RequestIdBean requestIdBean = new RequestIdBean();
			requestIdBean.setBankCardId(bankcardId);
			info = app.encodeBankcardIdRequest(
					app.getRequestHeader(), requestIdBean);
			app.sendRequestAsync(context,
					"https://api.example/service/paymentSignQuery.html", info,
					new RemoveBankcardDoneCallback(this));
			break;

		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_remove_bank_card);
		getTitleFragment().showBackButton();
		getTitleFragment().setTitle("签约银行卡解除");

		// 初始化控件
		initScreenWidth();
		// 初始化监听器
		initData();
	}

}
