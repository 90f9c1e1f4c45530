/*
 * Drives the mobile-bank login screen, where the user picks a login way from a drop-down, enters a
 * name and a keyboard-entered password, and enters a picture code when one is required. onClick
 * builds a JSON request from these fields, and login posts it on a worker thread. The result
 * returns to bussnessHandlerMassage as message 300 on success or 301 on failure; the picture code
 * goes the same way through loadValidateImage and messages 400 or 401. Remembered-name state lives
 * in the static Parameters.mobile_rememberUserName_flag and in storage keys. onResume restores it,
 * and the SaveUserName listener writes it after a successful login.
 */
package com.lanvelix.cyberpay.assist.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvelix.cbframework.CBConstant;
import com.lanvelix.cbframework.CBFramework;
import com.lanvelix.cbframework.R;
import com.lanvelix.cbframework.storage.CBStorageManager;
import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.common.manager.FrameworkManager;
import com.lanvelix.cyberpay.assist.common.manager.PayActivityManager;
import com.lanvelix.cyberpay.assist.common.util.DialogCreater;
import com.lanvelix.cyberpay.assist.common.util.LoggerUtil;
import com.lanvelix.cyberpay.assist.common.util.ProgressDialogCreater;
import com.lanvelix.cyberpay.assist.common.util.ResponseMsgParseUtil;
import com.lanvelix.cyberpay.assist.common.util.ThreadUtil;
import com.lanvelix.cyberpay.assist.common.util.Util;
import com.lanvelix.cyberpay.assist.common.util.callback.SaveUserNameListener;
import com.lanvelix.cyberpay.assist.common.util.callback.ShowUserNameListener;
import com.lanvelix.cyberpay.assist.model.ResponseInfo;
import com.lanvelix.cyberpay.assist.model.SaveUserName;
import com.lanvelix.cyberpay.assist.model.ShowUserName;
import com.lanvelix.cyberpay.assist.ui.custom.PollDownAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/*******************************************************************
 * 类  别 ：手机银行登录
 *******************************************************************/
public class LoginMobileBankActivity extends BaseActivity implements OnClickListener{
	/**
	 * Set true on message 300 and false on message 301.
	 */
	private boolean  loginSucceeded = false;// 登录成功失败标记
    Button loginButton;// 登录按钮
    EditText loginWayEdit; // 登录名的输入框
    EditText passwordEdit; // 密码的输入框
    private LinearLayout loginWayLayout;// 登录方式
    TextView loginWayText;// 登录方式的显示文本

    private PopupWindow dropDownWindow;// 下拉框
    private ListView dropDownListView;

    private ArrayList loginWayNames;// 登录方式
    private PollDownAdapter pollDownAdapter;
    LinearLayout checkingLayout;// 验证布局
    ImageView rememberCheckImage;// 记住登录名的勾选图标
    /**
     * Set true at the end of onResume and never reset in this class, so from then on the watcher
     * may clear the remember flag.
     */
    boolean rememberCheckActive; // onResume 之后才检查记住的登录名是否被修改
    ImageButton clearButton;
    /**
     * Filled in onClick. When the field still shows the unedited sheltered name, this holds the
     * stored real name instead, and the save listener persists this value.
     */
    String loginName;// 登录时使用的真实登录名
    /**
     * Reset to false in onResume and in showUserName. Set true once the focus listener wipes a
     * masked name, after which onClick sends the typed text as is.
     */
    boolean maskedNameCleared;
    private ImageView validateImageView;// 验证码图片
    /**
     * Code the login thread sends on failure. In the same handler, 300 means login succeeded, 400
     * means the code image loaded and 401 means it failed.
     */
    final private int validateErrorMsgCode = 301;
    private boolean hasLoggedIn = false;// 已登录标记
    Bitmap validateBitmap = null; // 验证码位图
    final private int validateImageMsgCode = 400;
    /**
     * Request parameters for the code image. initData sets h and w to "0", and the same map is
     * reused for every reload.
     */
    HashMap validateParams = null;
    EditText smsCodeEdit;// 图片验证码输入框
    CBStorageManager storage = null;// 本地存储
    /**
     * Created in the constructor so it exists before onResume first adds and removes it.
     */
    LoginMobileBankActivity$MobileTWatcher textWatcher;

	public LoginMobileBankActivity() {
        textWatcher = new LoginMobileBankActivity$MobileTWatcher(this);
	}
	
	/**
     * app-初始化数据
     */
    private void initData() {

        // Registers this instance in the shared container under its class name.
        Parameters.ActivityContainer.put("LoginMobileBankActivity", this);
        loginWayNames = new ArrayList();
        // onClick compares the selected way with these exact strings to pick LGNTYPE 02, 03 or 04,
        // so their text must stay in step with that code.
        loginWayNames.add("用户名");
        loginWayNames.add("身份证");
        loginWayNames.add("卡号");

        // Created once and reused as the content of every popup that onClick builds.
        dropDownListView = new ListView(getApplicationContext());
        dropDownListView.setDivider(null);
        dropDownListView.setCacheColorHint(0);
        validateParams = new HashMap();
        validateParams.put("h", "0");
        validateParams.put("w", "0");
        // Storage must be set here before onResume and the listeners read from it.
        storage = CBStorageManager.getInstance();
    }
	/**
     * app-初始化界面
     */
    protected void initUI() {
        super.initUI();
        loginButton = (Button) this.findViewById(R.id.tv_mobile_bank_login);
        // The button starts disabled; only the text watcher enables it again.
        Util.disableBtn(loginButton);
        loginButton.setOnClickListener(this);
        
        rememberCheckImage = (ImageView) this.findViewById(R.id.iv_login_mobile_bank_yesorno);
        rememberCheckImage.setOnClickListener(this);

        loginWayEdit = (EditText) this.findViewById(R.id.et_mobile_bank_login_way);
        // On focus, a restored name whose stored login type is not "02" and whose text contains an
        // asterisk is wiped so the user types the real one, and the remember flag is cleared.
        // Example: stored type "03" and a field value containing '*' leave the field empty and set
        // maskedNameCleared to true. Later focus changes then do nothing until onResume resets the
        // flag.
        loginWayEdit.setOnFocusChangeListener(new OnFocusChangeListener(){
			public void onFocusChange(View v, boolean hasFocus) {
				if(!maskedNameCleared){
					if(hasFocus){
						if(!"02".equals(storage.getString("mobilebank_logintype"))){
							String maskedName=loginWayEdit.getText().toString().trim();
							if(maskedName.indexOf("*")!=-1){//非用户名类型，并且输入框中含有*
								loginWayEdit.setText("");
								maskedNameCleared=true;
								rememberCheckImage.setImageResource(R.drawable.cyberpay_blue_checkbox_unchecked);
								Parameters.mobile_rememberUserName_flag = false;
							}
						}
					}
				}
			}});

        passwordEdit = (EditText) this.findViewById(R.id.et_mobile_bank_password);

        loginWayLayout = (LinearLayout) this.findViewById(R.id.rl_login_mobile_bank);
        loginWayLayout.setOnClickListener(this);

        loginWayText = (TextView) this.findViewById(R.id.tv_login_mobile_bank_way);

        checkingLayout = (LinearLayout) this.findViewById(R.id.ll_mobile_checking);
        validateImageView =  (ImageView) this.findViewById(R.id.tv_mobile_smschecking);
        validateImageView.setOnClickListener(this);
        smsCodeEdit = (EditText) this.findViewById(R.id.et_mobile_sms);
        clearButton = (ImageButton) this.findViewById(R.id.ib_Error);
        // Emptying the field fires the watcher, which hides this button and may clear the remember
        // flag.
        clearButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
                loginWayEdit.setText("");
            }});

        bindKeyBoardScrollView(R.id.mobile_sv);
        // The password is entered through the bound custom keyboard; onClick later reads it from
        // this field's tag, not its text.
        bindKeyBoardEditText(passwordEdit, 1, 20, true, false);
    }
    /**
     * 加载图片
     * @param validateParams 请求参数
     */
    private void loadValidateImage(final HashMap validateParams) {
        // Runs off the UI thread. The bitmap is passed through a field and shown only after the
        // handler receives 400. A null result or an exception sends 401.
        ThreadUtil.run(new Runnable() {
            public void run() {
                try {
                    validateBitmap = FrameworkManager.requestBitmap(validateParams,
                            "getValidate");
                    LoggerUtil.debug("    获取  验证码      haha   " + validateBitmap);
                    if (validateBitmap != null) {
                        handler.sendEmptyMessage(validateImageMsgCode);
                    } else {
                        handler
                                .sendEmptyMessage(401);
                    }
                } catch (final Exception e) {
                    LoggerUtil.debug("    获取  验证码      异常处理     "+e);
                    handler.sendEmptyMessage(401);
                }
            }
        });
    }
    /**
     * 登录
     * @param loginParams 请求参数
     */
    private void login(final JSONObject loginParams) {
    	// Shown before the thread starts; bussnessHandlerMassage hides it when any message
    	// arrives.
    	ProgressDialogCreater.showProgressDialog(this, "登录中，请稍候", null, false);
        ThreadUtil.run(new Runnable() {
            public void run() {
                // Starts as an empty ResponseInfo, so an exception during the request or parsing
                // still sends 301 with this default object.
                ResponseInfo responseInfo = new ResponseInfo();
                try {
                	JSONObject response = FrameworkManager.request(loginParams, "login");
                    LoggerUtil.debug("--登录 --requestMap--- -      " + loginParams.optString("LGNTYPE")
                            + "\r\n\r\n");
                    LoggerUtil.debug("- 登录--response- -      "
                            + "\r\n\r\n");
                    responseInfo = FrameworkManager.getResponseInfo(response);
                    // On success, each listed response field is copied into the shared
                    // Parameters.userInfo before 300 is sent. The return then skips the failure
                    // message.
                    if (responseInfo.isSuccsess()) {
                    	Parameters.userInfo.setRetMsg(Util.getjsonObj(
                				response, "RETMSG"));
                    	Parameters.userInfo.setUserId(Util.getjsonObj(
                				response, "CSTNO"));
                    	Parameters.userInfo.setTrdUserId(Util.getjsonObj(
                				response, "TRDUSERID"));
                    	Parameters.userInfo.setMobile(Util.getjsonObj(
                				response, "MOBILE"));
                    	Parameters.userInfo.setTrdMobile(Util.getjsonObj(
                				response, "TRDMOBILE"));
                    	Parameters.userInfo.setEmail(Util.getjsonObj(
                				response, "EMAIL"));
                    	Parameters.userInfo.setNickName(Util.getjsonObj(
                				response, "NICKNAME"));
                    	Parameters.userInfo.setTgc(Util.getjsonObj(
                				response, "TGC"));
                    	Parameters.userInfo.setPwdIntensity(Util.getjsonObj(
                				response, "PWDINTENSITY"));
                    	Parameters.userInfo.setFirstLogon(Util.getjsonObj(
                				response, "FIRSTLOGIN"));
                    	Parameters.userInfo.setEmailChannel(Util.getjsonObj(
                				response, "EMAILCHANNEL"));
                    	Parameters.userInfo.setMobileChannel(Util.getjsonObj(
                				response, "MOBILECHANNEL"));
                    	Parameters.userInfo.setNicknameChannel(Util.getjsonObj(
                				response, "NICKNAMECHANNEL"));
                    	Parameters.userInfo.setChannel(Util.getjsonObj(
                				response, "CHANNEL"));
                    	Parameters.userInfo.setEmailValid(Util.getjsonObj(
                				response, "EMAILVALID"));
                    	Parameters.userInfo.setMobileValid(Util.getjsonObj(
                				response, "MOBILEVALID"));
                    	Parameters.userInfo.setMACHINESETNUM(Util.getjsonObj(
								response, "MACHINESETNUM"));
                    	Parameters.userInfo.setMACHINENUM(Util.getjsonObj(
								response, "MACHINENUM"));
                    	Parameters.userInfo.setRespCode(Util.getjsonObj(
								response, "RESPCODE"));
                    	Parameters.userInfo.setSignState(Util.getjsonObj(
                				response, "SIGNSTATE"));
                    	Parameters.userInfo.setTodayFailNum(Util.getjsonObj(
                				response, "TODAYFAILNUM"));
                    	Parameters.userInfo.setLimitFailNum(Util.getjsonObj(
                				response, "LIMITFAILNUM"));
                    	LoggerUtil.debug(Parameters.userInfo.getLimitFailNum()+"    hahahaha      "+Parameters.userInfo.getTodayFailNum());
                        handler.sendEmptyMessage(300);
                        return;
                    } else {
                    	// On a non-success response, the parsed error text replaces the message
                    	// and control falls through to send 301.
                    	responseInfo.setRetMsg(ResponseMsgParseUtil
                				.getErrMsg(response));
                    }
                } catch (final Exception e) {
                    LoggerUtil.debug("    登录      异常处理     "+e);
                } 
                // Reached on a failed response and on any exception.
                sendMsg(validateErrorMsgCode, responseInfo);
            }
        });
    }
    /**
     * 处理业务逻辑的消息
     */
    public boolean bussnessHandlerMassage(Message msg) {
    	// Runs first for every message code handled below.
    	ProgressDialogCreater.hideProgressDialog();
        if (msg.what == 300) {
            loginSucceeded = true;
            checkingLayout.setVisibility(View.GONE);
            hasLoggedIn = true;
            // The listener is only stored here; it persists the choice when SaveUserName triggers
            // it, then unregisters itself so it runs once per registration.
            SaveUserName.getInstance().setUserNameListener(new SaveUserNameListener() {
                public void  saveUserName() {
                    // With the flag set, the real loginName, the login type and the shown way are
                    // saved. Otherwise all three are reset, so the next onResume shows an empty
                    // form.
                    if (Parameters.mobile_rememberUserName_flag) {//保存用户名
                        storage.put("mobile_rememberUserName_flag",
                        		Parameters.mobile_rememberUserName_flag);
                        storage.put("mobilebank_username",
                                loginName);
                        storage.put("mobilebank_logintype",
                                Parameters.userInfo.getLoginType());
                        storage.put("mobilebank_way",
                                loginWayText.getText().toString().trim());
                    } else {//不保存用户名
                        storage.put("mobile_rememberUserName_flag",
                        		Parameters.mobile_rememberUserName_flag);
                        storage.put("mobilebank_username", "");
                        storage.put("mobilebank_way", "请选择登录方式");
                        storage.put("mobilebank_logintype", "");
                    }
                    storage.commit();
                    SaveUserName.getInstance().setUserNameListener(null);
                }});
            // 根据返回的手机号及其状态决定下一步页面
            if(!TextUtils.isEmpty(Parameters.userInfo.getMobile())){
                // A mobile with validity "0" goes to Util.toNextActivity when the sign state is
                // "0" and to the agreement web page with the customer number otherwise. A mobile
                // with any other validity goes to phone checking.
                if("0".equals(Parameters.userInfo.getMobileValid())){
                    if("0".equals(Parameters.userInfo.getSignState())){
                        Util.toNextActivity(this);
                    }else{
                        Intent intent = new Intent(this, CBWebviewActivity.class);
                        JSONObject jsonObject = new JSONObject();
                        JSONObject data = new JSONObject();
                        try {
                            data.put("CSTNO", Parameters.userInfo.getUserId());
                            jsonObject.put("data", data);                        
                            intent.putExtra("agreement", true);
                            intent.putExtra("Category", "LoginMobileBankActivity");
                            intent.putExtra("url", CBConstant.URL_BASE+"/html/Register.html");
                            intent.putExtra("title", getString(R.string.cyberpay_user_protocol));
                            intent.putExtra("param", jsonObject.toString());
                            startActivity(intent);
                        } catch (JSONException e) {
                        }                        
                    }                   
                }else{
                    String mobile = Parameters.userInfo.getMobile();
                    Intent intent = new Intent(this, CheckingPhoneNumberActivity.class);
                    intent.putExtra("phoneNumber", mobile);
                    startActivity(intent);
                }                
            }else{
                // With no mobile, TRDMOBILE is checked instead; with neither, the user is sent to
                // add a phone number.
                if(!TextUtils.isEmpty(Parameters.userInfo.getTrdMobile())){
                    String trdMobile = Parameters.userInfo.getTrdMobile();
                    Intent intent = new Intent(this, CheckingPhoneNumberActivity.class);
                    intent.putExtra("phoneNumber", trdMobile);
                    startActivity(intent);
                }else{
                    startActivity(new Intent(this, ReplenishPhoneNumber.class));
                }
            }
        } else if (msg.what == validateErrorMsgCode) {
            loginSucceeded = false;
            // A failed login empties both password and code, so the user must enter them again.
            passwordEdit.setText("");
            smsCodeEdit.setText("");
            ResponseInfo responseInfo = (ResponseInfo) msg.obj;
            DialogCreater.showOneBtnDialogForErrorWithImg(this,responseInfo.toString());
            // Only a password-error response reveals the code row and loads a new image; other
            // errors only show the dialog.
            if (ResponseMsgParseUtil.isPwdErrorCode(responseInfo)) {
                checkingLayout.setVisibility(View.VISIBLE);
                loadValidateImage(validateParams);
                storage.commit();              
            }
        } else if (msg.what == validateImageMsgCode) {
            // A new image makes any code typed for the old one useless, so the input is emptied
            // before the image shows.
            smsCodeEdit.setText("");
            validateImageView.setImageBitmap(validateBitmap);
            validateImageView.setVisibility(View.VISIBLE);
        }else if(msg.what == 401){//加载图片失败
        	// The dialog button reinitializes the framework and logs the user out.
        	DialogCreater.showOneBtnDialogForErrorWithImg(this, "无法连接到服务器，请检查网络再试...", new OnClickListener(){
				public void onClick(View v) {
					CBFramework.getInstance().reInitialization();
					Util.logout(LoginMobileBankActivity.this);
				}});      
        }
        return true;
    }

    public void onClick(View v) {
        hideKeyBoard();//收起键盘
        // Tapping the tick icon flips the shared flag and its image; nothing is stored until a
        // successful login triggers the save listener.
        if (v.getId() == R.id.iv_login_mobile_bank_yesorno) {//记住用户名的图标
            if (Parameters.mobile_rememberUserName_flag) {//记住的标记
            	rememberCheckImage.setImageResource(R.drawable.cyberpay_blue_checkbox_unchecked);
            	Parameters.mobile_rememberUserName_flag = false;
            } else {//未记住的标记
            	rememberCheckImage.setImageResource(R.drawable.cyberpay_blue_checkbox_checked);
            	Parameters.mobile_rememberUserName_flag = true;
            }
        } else if (v.getId() == R.id.rl_login_mobile_bank) {//下拉框
        	// A new popup and adapter are built on each tap, sized to the layout's width. The
        	// adapter gets the current remember flag and the ShowUserName listener that onResume
        	// registered.
        	dropDownWindow = new PopupWindow(dropDownListView, 
        			loginWayLayout.getWidth(),
                    FrameLayout.LayoutParams.FILL_PARENT, true);
            pollDownAdapter = new PollDownAdapter(LoginMobileBankActivity.this,
                    loginWayNames, loginWayText, dropDownWindow,
                    loginWayEdit,passwordEdit, rememberCheckImage,
                    Parameters.mobile_rememberUserName_flag,LoginMobileBankActivity.class,
                    ShowUserName.getInstance().getShowUserNameListener());
            dropDownListView.setAdapter(pollDownAdapter);
            dropDownWindow.setBackgroundDrawable(
            		new ColorDrawable(Color.TRANSPARENT));
            dropDownWindow.showAsDropDown(loginWayLayout, 0, -4); 
        } else if (v.getId() == R.id.tv_mobile_bank_login) {//登录
            // When Util.retPicCheckCode(2) returns "1", a picture code is required and must be
            // exactly 4 characters after trimming. Any other length focuses and empties the field
            // and stops the login.
            if(!Util.isEmpty(Util.retPicCheckCode(2))&&"1".equals(Util.retPicCheckCode(2))){
                //验证码的判断长度

                if(4!=smsCodeEdit.getText().toString().trim().length()){
                    smsCodeEdit.requestFocus();
                    DialogCreater.showOneBtnDialogForWranWithImg(LoginMobileBankActivity.this,
                            getString(R.string.cyberpay_input_picture_number_error));
                    smsCodeEdit.setText("");
                    return;
                }
            }
            String loginWay = loginWayText.getText().toString();
            // The shown way passes through Util.trimAll before it is compared with the placeholder
            // and with the three names from initData.
            loginWay = Util.trimAll(loginWay);
            LoggerUtil.debug("  文本显示的  内容 为    "+loginWay);
            if ("请选择登录方式".equals(loginWay)) {
            	DialogCreater.showOneBtnDialogForWranWithImg(
                		LoginMobileBankActivity.this,
                		getString(R.string.cyberpay_login_way));
                return;
            }
            loginName = loginWayEdit.getText().toString().trim();
            // If the field equals the sheltered form of the stored name and the focus listener has
            // not wiped it, the stored real name is sent instead of the shown text. Example: the
            // field holds exactly what shelterUserName returned for the stored type and name, so
            // loginName becomes the stored name.
            String shelteredName = Util.shelterUserName(storage.getString("mobilebank_logintype",""), 
            		storage.getString("mobilebank_username",""));
            if(!maskedNameCleared&&shelteredName.equals(loginName)){
            	//用户名或登录名是隐藏名，并且隐藏名未进行编辑过，去掉登录名的隐藏内容，用真实登录名
            	loginName = storage.getString("mobilebank_username");             
            }
            // The password is read from the field's tag rather than its text.
            String pwd = passwordEdit.getTag().toString().trim();
            // 通讯参数
            final JSONObject params = new JSONObject();
            try {//参数
            	params.put("TRDSYSID", "9998");
            	Parameters.userInfo.setTrdSysid("9998");
            	params.put("WEBADDR", CBFramework.getInstance().getBindKey());
            	params.put("CHANNEL", "01");
            	// VALIDATE is always put: the typed code when a picture code is required, and an
            	// empty string otherwise.
            	if(!Util.isEmpty(Util.retPicCheckCode(2))&&"1".equals(Util.retPicCheckCode(2))){
            		//有图片验证码进行赋值
                    params.put("VALIDATE", smsCodeEdit.getText().toString().trim());
                }else{
                    params.put("VALIDATE", "");
                }
            	// If the way matches none of the three names, no LGNTYPE or LGNNAME is put, and
            	// the request still goes out.
            	if (loginWay.equals("用户名")) {
                	params.put("LGNTYPE", "02");
                	params.put("LGNNAME", loginName);
                	Parameters.userInfo.setLoginType("02");
                	Parameters.userInfo.setLgnName(loginName);
                } else if(loginWay.equals("身份证")){
                    params.put("LGNTYPE", "03");
                    params.put("LGNNAME", loginName);
                    Parameters.userInfo.setLoginType("03");
                    Parameters.userInfo.setLgnName(loginName);
                }else if(loginWay.equals(Util.trimAll("卡号"))){
                    params.put("LGNTYPE", "04");
                    params.put("LGNNAME", loginName);
                    Parameters.userInfo.setLoginType("04");
                    Parameters.userInfo.setLgnName(loginName);
                }
                // The password is also kept on the shared user info before the request starts.
                params.put("PWD", pwd);
                Parameters.userInfo.setPwd(pwd);
                login(params);
            } catch (Exception e) {
            }
        } else if (v.getId() == R.id.tv_mobile_smschecking) {//图片验证码的刷新
            // Tapping the image reloads it with the same parameters.
            loadValidateImage(validateParams);
        }
    }
    
    /**
     * app-onCreate
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI looks up its views. initData creates storage, which
        // onResume and the listeners read.
        setContentView(R.layout.cyberpay_login_mobilebank_layout);
        initData();
        initUI();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen, calls Util.payFalseCallback with "03", finishes every activity
        // tracked by PayActivityManager, and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            Util.payFalseCallback("03");
            PayActivityManager.getInstance().finishAllActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    
    protected void onResume(){
        super.onResume();
        
        // The watcher is removed before fields are filled so these setText calls do not run it.
        // Removing first also keeps repeated resumes from adding it twice.
        loginWayEdit.removeTextChangedListener(textWatcher);
        passwordEdit.removeTextChangedListener(textWatcher);
        smsCodeEdit.removeTextChangedListener(textWatcher);
        loginWayText.removeTextChangedListener(textWatcher);
        
        // Each resume allows the focus listener to wipe a masked name once more.
        maskedNameCleared = false;
        loginWayEdit.setHint(getString(R.string.cyberpay_login_way));
        // When a picture code is required, the row is shown and a new image is loaded on every
        // resume.
        if(!Util.isEmpty(Util.retPicCheckCode(2))&&"1".equals(Util.retPicCheckCode(2))){
            checkingLayout.setVisibility(View.VISIBLE);
            loadValidateImage(validateParams);
        }
        // The remember flag is reloaded from storage and defaults to false. When it is set, the
        // stored way and the sheltered stored name are put back into the form.
        Parameters.mobile_rememberUserName_flag = storage.getBoolean(
        		"mobile_rememberUserName_flag",false);
        if(Parameters.mobile_rememberUserName_flag){
        	rememberCheckImage.setImageResource(R.drawable.cyberpay_blue_checkbox_checked);
        	loginWayText.setText(storage.getString("mobilebank_way","请选择登录方式"));
        	String login_name = storage.getString("mobilebank_username","");
            String shelteredName = Util.shelterUserName(storage.getString("mobilebank_logintype",""), login_name);
            loginWayEdit.setText(shelteredName);
        }else{
        	rememberCheckImage.setImageResource(R.drawable.cyberpay_blue_checkbox_unchecked);
        	loginWayText.setText(getString(R.string.cyberpay_login_way));
        	loginWayEdit.setText("");
        }
        // Set only after the form is filled, so the watcher's name check applies from here on.
        rememberCheckActive = true;
        // showUserName repeats this restore with the watcher detached. For a restored name it also
        // resets maskedNameCleared, empties the password and focuses it.
        ShowUserName.getInstance().setShowUserNameListener(
                new ShowUserNameListener() {
                    public void showUserName() {
                        loginWayEdit.removeTextChangedListener(textWatcher);
                        passwordEdit.removeTextChangedListener(textWatcher);
                        smsCodeEdit.removeTextChangedListener(textWatcher);
                        loginWayText.removeTextChangedListener(textWatcher);
                        Parameters.mobile_rememberUserName_flag = storage
                                .getBoolean("mobile_rememberUserName_flag",false);
                        if(Parameters.mobile_rememberUserName_flag){
                        	rememberCheckImage.setImageResource(R.drawable.cyberpay_blue_checkbox_checked);
                        	loginWayText.setText(storage.getString("mobilebank_way","请选择登录方式"));
                        	String login_name = storage.getString("mobilebank_username","");
                            String shelteredName = Util.shelterUserName(storage.getString("mobilebank_logintype",""), login_name);
                            loginWayEdit.setText(shelteredName);
                            maskedNameCleared = false;
                            passwordEdit.setText("");
                            passwordEdit.requestFocus();
                        }else{
                        	rememberCheckImage.setImageResource(R.drawable.cyberpay_blue_checkbox_unchecked);
                        	loginWayText.setText(getString(R.string.cyberpay_login_way));
                        	loginWayEdit.setText("");
                        }
                        loginWayEdit.addTextChangedListener(textWatcher);
                        passwordEdit.addTextChangedListener(textWatcher);
                        smsCodeEdit.addTextChangedListener(textWatcher);
                        loginWayText.addTextChangedListener(textWatcher);
                    }
                });
        // Attached last, after all programmatic changes to the fields are done.
        loginWayEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
        smsCodeEdit.addTextChangedListener(textWatcher);
        loginWayText.addTextChangedListener(textWatcher);
    }
}
