/*
 * Asks the user to re-enter a bank card number before allowing a password reset. isNotPayActivity
 * registers the screen, reads the ACCNO, BANKNAME, MOBILENO and userName extras and shows the bank
 * name and last four digits as the field hint, so it must run after initUI has found the field. A
 * Next click validates the number, compares its last four digits with the stored ones, and sends
 * LOGINNAME and LASTCARD through submitCardCheck on a background thread. Success, reported as
 * message 100, opens ResetPasswrodActivity with the mobile number and user name; failure, reported
 * as message 101, shows the returned error.
 */
package com.lanvelix.cyberpay.assist.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelix.cbframework.R;
import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.common.manager.FrameworkManager;
import com.lanvelix.cyberpay.assist.common.util.DialogCreater;
import com.lanvelix.cyberpay.assist.common.util.LoggerUtil;
import com.lanvelix.cyberpay.assist.common.util.ProgressDialogCreater;
import com.lanvelix.cyberpay.assist.common.util.ThreadUtil;
import com.lanvelix.cyberpay.assist.common.util.Util;
import com.lanvelix.cyberpay.assist.model.ResponseInfo;
import com.lanvelix.cyberpay.assist.ui.custom.CardNoInputWatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全验证银行卡号核对
 */
public class SafeIdentificationActivity extends BaseActivity implements View.OnClickListener {

	/** 界面标题文本框 */
	private TextView titleText;

	/** 界面返回按钮 */
	private ImageView backButton;

	/** 银行卡编辑框 */
	private EditText cardNumberEdit;

	/** 下一步 */
	private TextView nextText;
	
	/**
	 * 银行卡号
	 */
	private String cardNumber = null;
	/**
	 * 短信接收手机号
	 */
	private String mobileNo = null;
	/**
	 * 用户名
	 */
	private String userName = null;
	
	private String accNo = "";
	
	private String tailNo = "";
	
	private String bankName = "";

	private void isNotPayActivity() {
		Parameters.ActivityContainer.put("SafeIdentificationActivity",this);
		
		accNo = getIntent().getStringExtra("ACCNO"); 
		// 卡号不足4位时不取尾号
		if (accNo != null && accNo.length() >= 4) {
			tailNo = accNo.substring(accNo.length()-4);
		}
		bankName = getIntent().getStringExtra("BANKNAME");
		cardNumberEdit.setHint(bankName + "(尾号为"+ tailNo +")");
		
		mobileNo = getIntent().getStringExtra("MOBILENO");
		userName = getIntent().getStringExtra("userName");
	
	}
	
	/**
	 * 银行卡号验证
	 * 
	 * @param object
	 */
	private void submitCardCheck(final JSONObject object) {
		ProgressDialogCreater.showProgressDialog(this);
		ThreadUtil.run(new Runnable() {
			@Override
			public void run() {
				// Any exception falls through to message 101 carrying this blank ResponseInfo.
				ResponseInfo responseInfo = new ResponseInfo();
				try {
					JSONObject returnJsonObject = FrameworkManager.requestCardCheck(object, "PECPRCCHK");
					responseInfo = FrameworkManager.getResponseInfo(returnJsonObject);
					if (responseInfo.isSuccsess()) {
						handler.sendEmptyMessage(100);
						return;
					}
				} catch (Exception ex) {
				}
				sendMsg(101, responseInfo);
			}
		});
	}
	
	/**
	 * @see BaseActivity#bussnessHandlerMassage(Message)
	 */
	@Override
	public boolean bussnessHandlerMassage(Message msg) {
		int what = msg.what;

		ProgressDialogCreater.hideProgressDialog();
		switch (what) {
		case 100:
			// MOBILENO and userName are the extras ResetPasswrodActivity reads; this screen stays
			// open and is finished from there after a successful reset.
			Intent intent = new Intent(getApplicationContext(), ResetPasswrodActivity.class);
			intent.putExtra("cardNumber", cardNumber);
			intent.putExtra("MOBILENO", mobileNo);
			intent.putExtra("userName", userName);
			startActivity(intent);
			break;
		case 101:
			DialogCreater.showOneBtnDialogForErrorWithImg(this,((ResponseInfo) msg.obj).toString());
			break;
		}
		return true;
	}

	@Override
	protected void initUI() {
		super.initUI();
		titleText = (TextView) findViewById(R.id.id_common_header_txt_title);
		titleText.setText(R.string.cyberpay_safe_identification_safe_identification);
		backButton = (ImageView) findViewById(R.id.id_common_footer_img_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		cardNumberEdit = (EditText) findViewById(R.id.et_account_number);
		
		/**
		 * 输入卡号格式化
		 */
		cardNumberEdit.addTextChangedListener(new CardNoInputWatcher(cardNumberEdit));
		
		nextText = (TextView) findViewById(R.id.tv_safe_identification_next);
		nextText.setOnClickListener(this);
	}

	/**
	 * @see View.OnClickListener#onClick(View)
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_safe_identification_next) {
			// The text formatted by CardNoInputWatcher is passed through Util.trimAll, so the
			// checks and the LASTCARD value use the normalised number.
			cardNumber = Util.trimAll(cardNumberEdit.getText().toString().trim());
			LoggerUtil.debug("LoginActivity", " 长度为："+cardNumber.length());
			LoggerUtil.debug("LoginActivity", " 长度为："+Util.trimAll(cardNumber).length());

			if (cardNumber == null || cardNumber.length() == 0) {
				DialogCreater.showOneBtnDialogForWranWithImg(this, "请输入完整的银行卡号!");
				cardNumberEdit.requestFocus();
			} else if (!Util.checkCardNumber(cardNumber)) {
				cardNumberEdit.requestFocus();
				DialogCreater.showOneBtnDialogForWranWithImg(this, getString(R.string.cyberpay_input_card_number_error));
			} else if (!Util.isNumber(cardNumber)) {
				cardNumberEdit.requestFocus();
				DialogCreater.showOneBtnDialogForWranWithImg(this, "最近支付银行卡号输入错误，请修改。");
			}else {
				// The tail comparison runs only when ACCNO was supplied; with tailNo "5678", an
				// entry ending in "1234" is rejected here and no request is sent.
				if(!TextUtils.isEmpty(accNo)) {
					String tail = cardNumber.substring(cardNumber.length()-4);
					if(!tailNo.equals(tail)) {
						cardNumberEdit.requestFocus();
						DialogCreater.showOneBtnDialogForWranWithImg(this, "请输入正确的银行卡号！");
						return;
					}
				}
				
				JSONObject object = new JSONObject();
				try {											
					// LOGINNAME is read from the intent again rather than from the userName field,
					// though both come from the same extra.
					object.put("LOGINNAME", getIntent().getStringExtra("userName"));
					object.put("LASTCARD", cardNumber);	
					submitCardCheck(object);
				} catch (JSONException e) { 
					return;
				}
			}
		} else if (v.getId() == R.id.id_common_footer_img_back) {
			finish();
			return;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cyberpay_safe_identification_layout);
		initUI();
		isNotPayActivity();
	}
}
