/*
 * Sets a new login password after SMS verification, as the last screen of the reset flow. onCreate
 * lays out the screen and initUI binds the views. isNotPayActivity then registers this activity in
 * Parameters.ActivityContainer and reads the userName and MOBILENO extras, and the SMS code view
 * is wired only after that because it needs mobileNo. A confirm click runs callBefConfirm and the
 * code checks, then builds a JSON request that submitReset sends on a background thread. The
 * worker reports through the handler with what 100 for success or 101 for failure, and
 * bussnessHandlerMassage turns these into a success or error dialog.
 */
package com.lanvelix.cyberpay.assist.ui;

import android.app.Activity;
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
import com.lanvelix.cyberpay.assist.ui.view.CheckVercodeView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码
 */
public class ResetPasswrodActivity extends BaseActivity implements View.OnClickListener {

	/** 界面标题文本框 */
	private TextView titleText;

	/** 提交确认信息 */
	private TextView confirmText;

	/** 界面返回按钮 */
	private ImageView backButton;

	/** 新旧密码编辑框 */
	private EditText confirmPwdEdit, newPwdEdit;

	/** 界面信息显示文本框 */
	private TextView noteText;

	/** 短信验证码控件 **/
	private CheckVercodeView vercodeView;

	/**
	 * 验证码id
	 */
	 String vercodeId;

	/**
	 * 用户名
	 */
	private String userName = null;

	/**
	 * 短信接收手机号
	 */
	private String mobileNo;

	/**
	 * Must run after initUI, because it writes to noteText; the mobileNo it stores is also needed
	 * by the SMS code view and by the CSTNO field of the request.
	 */
	private void isNotPayActivity() {
		Parameters.ActivityContainer.put("ResetPasswrodActivity", this);
		userName = getIntent().getStringExtra("userName");
		mobileNo = getIntent().getStringExtra("MOBILENO");

		noteText.setText("验证码将发送到你的绑定手机号" + Util.hideMobile(mobileNo) + "上");
	}

	/**
	 * 提交重置密码
	 * 
	 * @param object
	 */
	private void submitReset(final JSONObject object) {

		// The progress dialog shown here is hidden in bussnessHandlerMassage, which every outcome
		// of the worker reaches through message 100 or 101.
		ProgressDialogCreater.showProgressDialog(this);
		ThreadUtil.run(new Runnable() {

			@Override
			public void run() {
				ResponseInfo responseInfo = new ResponseInfo();
				try {
					JSONObject returnJsonObject = FrameworkManager.requestFindPWd(object, "PECPRPWD");
					// 日志中不输出新密码
					JSONObject loggedObject = new JSONObject(object.toString());
					loggedObject.remove("NEWPWD");
					LoggerUtil.debug("   输入  的内容 为：:"+loggedObject);
					LoggerUtil.debug("   返回  的内容 为：:"+returnJsonObject);
					responseInfo = FrameworkManager.getResponseInfo(returnJsonObject);

					if (responseInfo.isSuccsess()) {
						handler.sendEmptyMessage(100);
						return;
					}
				} catch (Exception ex) {
					LoggerUtil.debug("     重置密码\t\t 异常处理     "+ex);
				}
				// Reached on a failed response and on any exception; if the exception came before
				// getResponseInfo, the message carries the empty ResponseInfo created above.
				sendMsg(101, responseInfo);
			}
		});
	}

	/**
	 * @see BaseActivity#bussnessHandlerMassage(Message)
	 */
	@Override
	public boolean bussnessHandlerMassage(Message msg) {

		ProgressDialogCreater.hideProgressDialog();

		switch (msg.what) {
		case 100:
			// The flow ends only when the dialog's button is clicked, so the user sees the success
			// message before the screens close.
			DialogCreater.showDialogForSuccWithImg(this, this.getString(R.string.cyberpay_reset_pwd_cuccess),
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Clears both temporary customer numbers held in Parameters before the
							// reset screens are closed.
							Parameters.tempCstNo =null;
							Parameters.tempCstNoLogin =null;

							int count = Parameters.ActivityContainer.size();
							for (int i = 0; i < count; i++) {

								// Finishes and unregisters this screen together with the
								// CardNoActivity and SafeIdentificationActivity entries, using the
								// keys those screens put into the shared container; keys that are
								// absent are simply skipped.
								while (Parameters.ActivityContainer.containsKey("ResetPasswrodActivity")) {
									((Activity) Parameters.ActivityContainer.remove("ResetPasswrodActivity")).finish();
								}

								while (Parameters.ActivityContainer.containsKey("CardNoActivity")) {
									((Activity) Parameters.ActivityContainer.remove("CardNoActivity")).finish();
								}
								while (Parameters.ActivityContainer.containsKey("SafeIdentificationActivity")) {
									((Activity) Parameters.ActivityContainer.remove("SafeIdentificationActivity")).finish();
								}
							}
							
						}
					});

			break;
		case 101:
			// The error text is whatever ResponseInfo.toString gives; the button only dismisses
			// the dialog, so the user stays here and can try again.
			DialogCreater.showOneBtnDialogForErrorWithImg(this, ((ResponseInfo) msg.obj).toString(),
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
						}
					});
			break;

		default:
			break;
		}

		return true;
	}

	@Override
	protected void initUI() {
		super.initUI();
		titleText = (TextView) findViewById(R.id.id_common_header_txt_title);
		titleText.setText(R.string.cyberpay_tv_resetpassword_resetpassword);
		backButton = (ImageView) findViewById(R.id.id_common_footer_img_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		confirmPwdEdit = (EditText) findViewById(R.id.et_resetpassword_new_password_again);
		newPwdEdit = (EditText) findViewById(R.id.et_resetpassword_new_password);

		confirmText = (TextView) findViewById(R.id.tv_resetpasswrod_confirm);
		confirmText.requestFocus();
		confirmText.setOnClickListener(this);

		noteText = (TextView) findViewById(R.id.tv_note);
	}

	public boolean isLoginName(String userName) {

		return Util.isLoginName(userName);

	}

	/**
	 * @see View.OnClickListener#onClick(View)
	 */
	@Override
	public void onClick(View v) {
		// Checks run in a fixed order and stop at the first failure: the password fields, then
		// that a code was requested (vercodeId is set only by the listener in onCreate), then that
		// a code was entered and passes Util.checkVerCode.
		if (v.getId() == R.id.tv_resetpasswrod_confirm) {
			if (!callBefConfirm()) {
				return;
			}else if(TextUtils.isEmpty(vercodeId))
			{
				DialogCreater.showOneBtnDialogForWranWithImg(this, getString(R.string.cyberpay_please_first_input_checkCode));
				return;
			}
			String vercode = vercodeView.getVercode();
			if(TextUtils.isEmpty(vercode))
			{
				DialogCreater.showOneBtnDialogForWranWithImg(this,	getString(R.string.cyberpay_input_vercode));
				vercodeView.getVercodeEditText().requestFocus();
				return;
			}else if(!Util.checkVerCode(vercode))
			{
				DialogCreater.showOneBtnDialogForWranWithImg(this,getString(R.string.cyberpay_please_input_right_checkcode));
				// A malformed code is cleared so the user retypes it, while both passwords are
				// kept.
				vercodeView.getVercodeEditText().setText("");
				vercodeView.getVercodeEditText().requestFocus();
				return;
			}

			// The password is taken from the field's tag, not its visible text; the confirm
			// field's text is used only for its length in the strength value.
			String newPwd = confirmPwdEdit.getTag().toString().trim();
			LoggerUtil.debug("----------------" + newPwd.length() + "            "
					+ newPwdEdit.getTag().toString().trim().length());
			JSONObject object = new JSONObject();
			try {
				object.put("LOGINNAME", userName);
				object.put("NEWPWD", newPwd);
				int sumNumber = keyboardHandler.getSumNumber(R.id.et_resetpassword_new_password_again);
				int sumChar = keyboardHandler.getSumChar(R.id.et_resetpassword_new_password_again);
				int length = confirmPwdEdit.getText().toString().length();
				// PWDINTENSITY is computed from the digit and character counts that
				// keyboardHandler keeps for the confirm field, plus that field's text length.
				object.put("PWDINTENSITY", Util.getPasswordStrong(sumNumber,sumChar,length));
				object.put("VAID", vercodeId);
				object.put("VANO", vercode);
				// CSTNO is the mobile number without its first character, so this needs a non-null
				// MOBILENO extra.
				object.put("CSTNO",mobileNo.substring(1));
				submitReset(object);

			} catch (JSONException e) {
				return;
			}

			return;
		} else if (v.getId() == R.id.id_common_footer_img_back) {
			finish();
			return;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cyberpay_resetpassword_layout);
		initUI();
		isNotPayActivity();
		 // Looked up after isNotPayActivity so that setRcvObj receives the mobile number read from
		 // the intent.
		 vercodeView = (CheckVercodeView) findViewById(R.id.but_smschecking);
		 vercodeView.setRcvObj(mobileNo);
		// 手机短信验证码控件设置请求事件
		Util.setSmsVercodeRequest(vercodeView, "0002");
		// 设置获取vercodeId的回调接口
		vercodeView.setOnVercodeListener(new CheckVercodeView.VercodeListener() {

			@Override
			public void onGeted(String vercodeId) {
				// Stored on the activity so onClick can send it as VAID; until this fires,
				// confirming shows the request-code warning.
				ResetPasswrodActivity.this.vercodeId = vercodeId;
				LoggerUtil.debug("------检查手机号-------返回的vercodeId 为         ："+ResetPasswrodActivity.this.vercodeId);
			}
		});

		/**
		 * 显示输入键盘
		 */
		bindKeyBoardScrollView(R.id.sv_psd);
		// These field ids are the ones keyboardHandler is later queried with in callBefConfirm and
		// onClick.
		bindKeyBoardEditText(newPwdEdit, 1, 20, true, false);
		bindKeyBoardEditText(confirmPwdEdit, 1, 20, true, false);
	}

	/**
	 * 点确定时验证密码输入的合法性
	 */
	public boolean callBefConfirm() {
		// Emptiness is tested on the visible text, format through Util.isPwd with each field's id,
		// and equality on the trimmed tags; a format or mismatch failure clears both fields and
		// refocuses the first so they are entered again together.
		if (Util.isEmpty(confirmPwdEdit.getText().toString())
				|| Util.isEmpty(newPwdEdit.getText().toString())) {
			DialogCreater.showOneBtnDialogForWranWithImg(this, getString(R.string.cyberpay_notice_msg_new_pwd_is_empty));
			return false;
		}
		else if (!Util.isPwd(R.id.et_resetpassword_new_password, keyboardHandler)
				|| !Util.isPwd(R.id.et_resetpassword_new_password_again, keyboardHandler)) {
			DialogCreater.showOneBtnDialogForWranWithImg(this, getString(R.string.cyberpay_pwd_format_dialog));
			confirmPwdEdit.setText("");
			newPwdEdit.setText("");
			newPwdEdit.requestFocus();

			return false;
		} else if (!newPwdEdit.getTag().toString().trim().equals(confirmPwdEdit.getTag().toString().trim())) {
			DialogCreater.showOneBtnDialogForWranWithImg(this, getString(R.string.cyberpay_twice_pwd_is_different));
			confirmPwdEdit.setText("");
			newPwdEdit.setText("");
			newPwdEdit.requestFocus();
			return false;
		}
		return true;
	}

}
