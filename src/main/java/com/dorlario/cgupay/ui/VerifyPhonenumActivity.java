/*
 * Screen that confirms a bank card unbinding with an SMS code. onCreate binds the views first and
 * then runs initData, which reads the intent extras, shows the user's mobile and routes both
 * buttons to this activity's onClick. The id_sms_getcode view asks the server for a code. The
 * id_sms_submit view checks the typed code's length and, for a bankcard sign operation with
 * opertype "2", sends the unbind request with that code.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.MyActivity;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.BankcardSignRequest;
import com.dorlario.cgupay.model.VerifyCodeRequest;
import com.dorlario.cgupay.util.CommonUtils;
import com.dorlario.cgupay.util.SmsCodeTimer;

/**
 * 验证手机短信
 */

public class VerifyPhonenumActivity extends MyActivity implements View.OnClickListener {

	private CgupayApplaication app;
	Context context;
	
	private TextView titleView;
	private TextView receiverPhoneView;
	private TextView tipView;
	private EditText codeInput;

	private Button getCodeButton;
	private Button submitButton;
	
	private String operateType;
	private String inputCode;
	
	SmsCodeTimer countDownTimer;
	
	private Bundle extras;
	
	protected void initScreenWidth() {
		titleView = (TextView) this.findViewById(R.id.id_title);
		receiverPhoneView = (TextView) this.findViewById(R.id.id_userphone);
		tipView = (TextView) this.findViewById(R.id.id_tip);
		
		codeInput = (EditText) this.findViewById(R.id.id_sms_verifycode);
		// submitButton holds the id_sms_getcode view and getCodeButton holds the id_sms_submit
		// view; onClick goes by view id, so behaviour follows the ids.
		submitButton = (Button) this.findViewById(R.id.id_sms_getcode);
		getCodeButton = (Button) this.findViewById(R.id.id_sms_submit);
		
	}

	protected void initData() {
		
		app = (CgupayApplaication) getApplication();
		context = this;
		
		extras = getIntent().getExtras();
		// The operateType extra must be present because equals is called on it, and the tip text
		// changes only for a bank card operation with opertype "2".
		operateType = extras.getString("operateType");
		if(operateType.equals("bankcardSignOperate")) {
			if(extras.getString("opertype").equals("2")) {
				tipView.setText("您正在办理解除银行卡签约业务");
			}
		}
		
		titleView.setText("验证手机号");
		receiverPhoneView.setText("接收短信的手机是："+app.getRequestHeader().getMobile());
		
		submitButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		
		// A timer running 60000 ms in 1000 ms ticks, which is 60 ticks, tied to the id_sms_getcode
		// view held in submitButton.
		countDownTimer = new SmsCodeTimer(60000, 1000, submitButton);
		
	}

	@Override
	public void onClick(View target) {
		
		// The typed code is read on every click, whichever button was pressed.
		inputCode = codeInput.getText().toString();
				
		// id_sms_getcode asks for the code of the unbinding, the one operation this screen submits.
		switch( target.getId() ) {
		case R.id.id_sms_getcode:
			VerifyCodeRequest verifyRequest = new VerifyCodeRequest();
			// 解除绑定银行卡
			verifyRequest.setOpType("5");
			String info = app.encodeOperateTypeRequest(app.getRequestHeader(), verifyRequest);
			app.sendRequestAsync(context, "https://pay.example/service/getVerifyCode.html", info, new VerifyPhonenumCodeCallback(this));
			break;
		case R.id.id_sms_submit:
			
			// Only codes shorter than six characters are rejected: "12345" shows the error and
			// refocuses the field, while "123456" or anything longer goes through.
			if( inputCode.length() < 6 ) {
				codeInput.setError(CommonUtils.highlightText(context, "请输入正确的验证!"));
				codeInput.requestFocus();
			} else {
				// Other operate types and opertype values pass the length check but send nothing.
				if( operateType.equals("bankcardSignOperate")) {
					String bankName = extras.getString("bankname");
					String u_bankcard = extras.getString("u_bankcard");
					String cardName = extras.getString("u_cardname");
					String opertype = extras.getString("opertype");

					if(opertype.equals("2")) {
						BankcardSignRequest bankcardSignRequest = new BankcardSignRequest();
						bankcardSignRequest.setCardNo(u_bankcard);
						bankcardSignRequest.setCardName(cardName);
						
						bankcardSignRequest.setOpType(opertype);
						bankcardSignRequest.setVerifyCode(inputCode);
						String message = app.encodeBankcardRequest(app.getRequestHeader(), bankcardSignRequest);
						app.sendRequestAsync(context, "https://pay.example/service/bankcardSignOperate.html", message, new BankSignCallback(VerifyPhonenumActivity.this));
					} 

				}

			}
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verifyphonenum);
		
		initScreenWidth();
		initData();
		
	}
	
}
