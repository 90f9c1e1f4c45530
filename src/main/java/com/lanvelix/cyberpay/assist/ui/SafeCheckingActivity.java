/*
 * Runs an SMS security check for the logged-in user and lets the user choose to bind the current
 * device. onCreate registers the activity and calls initUI, which points the SMS code view at the
 * mobile number in Parameters.userInfo and stores the vercodeId its listener returns. Confirm
 * validates the code and sends CSTNO, VAID, VANO and BINDSTATE through submitCheck on a background
 * thread, whose result comes back to bussnessHandlerMassage as message 100 or 101. Both the back
 * button and the back key request a logout instead of closing the screen, and the logout outcome
 * arrives through the same handler.
 */
package com.lanvelix.cyberpay.assist.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.lanvelix.cyberpay.assist.common.util.bussness.LogoutRequestUtil;
import com.lanvelix.cyberpay.assist.model.ResponseInfo;
import com.lanvelix.cyberpay.assist.model.UserInfo;
import com.lanvelix.cyberpay.assist.ui.view.CheckVercodeView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全验证
 */
public class SafeCheckingActivity extends BaseActivity implements View.OnClickListener {

	/** 标题文本框*/
	private TextView titleText;
	
	/** 返回按钮 */
	private ImageView backButton;
	

	/** 确认按钮 */
	private Button confirmButton;
	
	/**获取手机验证码**/
	private CheckVercodeView vercodeView;
	
	/***验证码id**/
	String vercodeId = null;
	
	/**是否绑定该设备状态**/
	private ImageView checkboxImage;
	
	/**用户是否选择绑定本设备**/
	private boolean bindChecked = false;
	
	private void isNotPayActivity() {
		// Puts this screen into the shared container that the logout path later passes to
		// Util.clearActivityContainer.
		Parameters.ActivityContainer.put("SafeCheckActivity", this);
	}

	private void submitCheck(final JSONObject object) {
		ProgressDialogCreater.showProgressDialog(this);
		ThreadUtil.run(new Runnable() {

			@Override
			public void run() {
				// If requestSafeCheck or getResponseInfo throws, the empty catch leads to message
				// 101 carrying this blank ResponseInfo.
				ResponseInfo responseInfo = new ResponseInfo();
				try {
					JSONObject returnJsonObject = FrameworkManager.requestSafeCheck(object, "PECPRSCTK");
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

		ProgressDialogCreater.hideProgressDialog();

		switch (msg.what) {
		case 100:
			// Overwrites the user's response code with a fixed value before handing control to
			// Util.toNextActivity.
			Parameters.userInfo.setRespCode("AAAAAAA");
			Util.toNextActivity(this);
			break;
		case 101:
			DialogCreater.showOneBtnDialogForErrorWithImg(this,((ResponseInfo) msg.obj).toString(), null);
			break;
		// The logout messages are never sent from this class. They can only arrive through the
		// handler given to LogoutRequestUtil.requestLogout. WHAT_MSG_LOGOUT_OK clears the container,
		// resets the user and returns to login with FLAG_ACTIVITY_CLEAR_TOP.
		case LogoutRequestUtil.WHAT_MSG_LOGOUT_OK:
		
			Util.clearActivityContainer(Parameters.ActivityContainer);
			Parameters.userInfo = new UserInfo();
			Intent intent = new Intent();
			intent.setClass(SafeCheckingActivity.this, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case LogoutRequestUtil.WHAT_MSG_LOGOUT_NG:
			DialogCreater.showOneBtnDialogForErrorWithImg(this,((ResponseInfo) msg.obj).toString());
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
		titleText.setText("安全验证");
		backButton = (ImageView) findViewById(R.id.id_common_footer_img_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		confirmButton = (Button) findViewById(R.id.id_common_footer_btn_green);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setText("确认");
		confirmButton.setOnClickListener(this);
		
		checkboxImage = (ImageView) findViewById(R.id.iv_yes_ro_no);
		checkboxImage.setOnClickListener(this);
		
		vercodeView = (CheckVercodeView) findViewById(R.id.btn_safecheck_smschecking);
		// Needs Parameters.userInfo to already hold the mobile number, since both the code view
		// and its label read it here.
		vercodeView.setRcvObj(Parameters.userInfo.getMobile());
		vercodeView.setVercodeLabel("请输入手机号"+Util.hideMobile(Parameters.userInfo.getMobile())+"接收的验证码：");
		// 手机短信验证码控件设置请求事件
		Util.setSmsVercodeRequest(vercodeView, "0008");
		// 设置获取vercodeId的回调接口
		vercodeView.setOnVercodeListener(new CheckVercodeView.VercodeListener() {

			@Override
			public void onGeted(String vercodeId) {
				SafeCheckingActivity.this.vercodeId = vercodeId;
				LoggerUtil.debug("-------------返回的vercodeId 为         ："+SafeCheckingActivity.this.vercodeId + "vaid 为："+vercodeId);
			}
		});
	
	}

	/**
	 * @see View.OnClickListener#onClick(View)
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.id_common_footer_img_back) {
			LogoutRequestUtil.requestLogout(handler, true);
			return;
		} else if (v.getId() == R.id.id_common_footer_btn_green) {
			// A code must have been requested (vercodeId set by the listener) before the typed
			// code is checked, first for emptiness and then for format.
			if(TextUtils.isEmpty(vercodeId))
			{
				DialogCreater.showOneBtnDialogForWranWithImg(this, getString(R.string.cyberpay_please_first_input_checkCode));
				return;
			}else if(TextUtils.isEmpty(vercodeView.getVercodeEditText().getText().toString().trim()))
			{
				DialogCreater.showOneBtnDialogForWranWithImg(this, getString(R.string.cyberpay_input_vercode));
				vercodeView.getVercodeEditText().requestFocus();
				return;
			}else if(!Util.checkVerCode(vercodeView.getVercodeEditText().getText().toString().trim()))
			{
				DialogCreater.showOneBtnDialogForWranWithImg(this,getString(R.string.cyberpay_please_input_right_checkcode));
				// Only an invalid code is cleared; an empty one just receives focus.
				vercodeView.getVercodeEditText().setText("");
				vercodeView.getVercodeEditText().requestFocus();
				return;
			}
			JSONObject object = new JSONObject();
			try {
				object.put("CSTNO", Parameters.userInfo.getUserId());
				object.put("VAID", vercodeId);
				object.put("VANO", vercodeView.getVercodeEditText().getText().toString());
				// BINDSTATE follows bindChecked: "1" when the box is ticked and "0" otherwise, and
				// onResume resets it to "0" each time the screen returns.
				if(bindChecked){
					object.put("BINDSTATE", "1");
				} else{
					object.put("BINDSTATE", "0");
				}
				submitCheck(object);
			} catch (JSONException e) {
			}
			
			return;
		} else if(v.getId() == R.id.iv_yes_ro_no){
			
			// Ticking is refused when MACHINESETNUM is non-empty and equals MACHINENUM; for
			// example, both "3" shows the limit warning and leaves the box and bindChecked
			// unchanged. Otherwise each click flips the image and the flag together.
			if(!Util.isEmpty(Parameters.userInfo.getMACHINESETNUM()) && Parameters.userInfo.getMACHINESETNUM().equals(Parameters.userInfo.getMACHINENUM())){
				DialogCreater.showOneBtnDialogForWranWithImg(this, "当前使用的设备已达到可绑定用户数量上限，请不要设置本设备为常用设备登录，或更换其他设备重试。");
			} else {
				if(bindChecked){
					checkboxImage.setImageResource(R.drawable.cyberpay_blue_checkbox_unchecked);
					bindChecked = false;
				} else {
					checkboxImage.setImageResource(R.drawable.cyberpay_blue_checkbox_checked);
					bindChecked = true;
				}
			}
			
			return;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cyberpay_safe_checking_activity);
		isNotPayActivity();
		// isNotPayActivity here only touches the container, so it can run before initUI.
		initUI();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Every resume shows the box unchecked, and bindChecked follows what is shown.
		checkboxImage.setImageResource(R.drawable.cyberpay_blue_checkbox_unchecked);
		bindChecked = false;
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// The back key is consumed and turned into a logout request, the same as the back button;
    	// every other key goes to the default handling.
    	if(keyCode == KeyEvent.KEYCODE_BACK)
    	{
    		LogoutRequestUtil.requestLogout(handler, true);
    	}else {
    		return super.onKeyDown(keyCode, event);
    	}
    	return true;
    }
    
	
	
	
}
