/*
 * Runs the login screen: it checks the user name, password and an optional picture captcha, sends
 * the login request on a worker thread, and then opens the next screen based on the reply.
 * onResume fills in a masked remembered name and attaches CiticTWatcher, which enables the login
 * button only while the fields pass validation. onClick builds the JSON request and calls
 * startLogin; startLogin and loadValidateImage post message codes that bussnessHandlerMassage
 * handles. State is shared through static Parameters fields and the CBStorageManager keys
 * lanvelix_username, lanvelix_logintype and lanvelix_rememberUserName_flag.
 */
package com.lanvelix.cyberpay.assist.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lanvelix.cyberpay.assist.common.util.MyTextWatcher;
import com.lanvelix.cyberpay.assist.common.util.ProgressDialogCreater;
import com.lanvelix.cyberpay.assist.common.util.ResponseMsgParseUtil;
import com.lanvelix.cyberpay.assist.common.util.ThreadUtil;
import com.lanvelix.cyberpay.assist.common.util.Util;
import com.lanvelix.cyberpay.assist.common.util.callback.SaveUserNameListener;
import com.lanvelix.cyberpay.assist.model.ResponseInfo;
import com.lanvelix.cyberpay.assist.model.SaveUserName;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 */

public class LoginLanveLixActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set true on message 100 and false on message 101.
     */
    private boolean loggedIn = false;

    /**
     * 100 is posted by startLogin on success, 101 by its failure path through sendMsg, and 200 by
     * loadValidateImage when a bitmap arrives.
     */
    private final int msgLoginOk = 100;           //登录成功
    private final int msgLoginFailed = 101;       //登录失败
    private final int msgValidateOk = 200;        //图形验证码

    private TextView forgetNumberView;
    ImageView rememberCheckBox;

    private boolean loginDone = false;

    private ImageView validateImage;

    Button loginButton;
    EditText userNameEdit;
    EditText passwordEdit;
    LinearLayout checkingLayout;
    EditText smsCodeEdit;
    private Button registerButton;
    ImageButton clearButton;
    /**
     * Holds the unmasked name that is actually sent; onClick writes it, and the startLogin worker
     * and the save-name listener read it.
     */
    String userName = "";
    /**
     * Taken from passwordEdit's tag, not from its visible text.
     */
    String password = null;
    /**
     * Set to "10", "11" or "12" in onClick; it keeps its previous value when none of the three
     * checks matches.
     */
    String loginType = null;
    /**
     * Written by the loadValidateImage worker and shown on the UI thread when message 200 is
     * handled.
     */
    Bitmap validateBitmap = null;
    /**
     * Fixed h and w entries, both "0", sent with every captcha image request.
     */
    HashMap requestParams = null;
    CBStorageManager storage = null;

    /**
     * Becomes true once focusing the name field has wiped a masked remembered name; onResume
     * resets it. While it is false, a name equal to the masked form is swapped for the stored real
     * name at login.
     */
    boolean maskedNameCleared = false;

    private CiticTWatcher textWatcher = new CiticTWatcher(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cyberpay_login_lanvelix_layout);
        // Must run before initUI and onResume, because the focus listener and onResume read
        // storage and requestParams.
        isNotPayActivity();
        initUI();
    }

    private void isNotPayActivity() {
        // Registers this instance in the shared activity container under its class name.
        Parameters.ActivityContainer.put("LoginLanveLixActivity", this);

        requestParams = new HashMap();
        requestParams.put("h", "0");
        requestParams.put("w", "0");

        storage = CBStorageManager.getInstance();
    }

    @Override
    protected void initUI() {
        super.initUI();
        userNameEdit = (EditText) findViewById(R.id.et_login_lanvelix_phone_number_mail);
        userNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // All four conditions must hold: this is the first focus since resume, the
                // remembered type is "11" (mobile), and the text contains '*', so the masked form
                // is showing. The field is then emptied and remember is unticked, so a newly typed
                // name is not saved in its place.
                if (maskedNameCleared == false && hasFocus && "11".equals(storage.getString("lanvelix_logintype")) && userNameEdit.getText().toString().trim().indexOf("*") != -1) {
                    userNameEdit.setText("");
                    maskedNameCleared = true;
                    rememberCheckBox.setImageResource(R.drawable.cyberpay_blue_checkbox_unchecked);
                    Parameters.lanvelix_rememberUserName_flag = false;
                }
            }
        });

        passwordEdit = (EditText) findViewById(R.id.et_login_lanvelix_password);
        // Focus starts on the password, since the name may already be filled in.
        passwordEdit.requestFocus();
        loginButton = (Button) findViewById(R.id.tv_citic_bank_login);
        // Stays disabled until CiticTWatcher sees valid input.
        Util.disableBtn(loginButton);
        loginButton.setOnClickListener(this);
        forgetNumberView = (TextView) findViewById(R.id.tv_login_citic_bank_forget_number);
        forgetNumberView.setOnClickListener(this);
        rememberCheckBox = (ImageView) findViewById(R.id.iv_login_citic_bank_yesorno);
        rememberCheckBox.setOnClickListener(this);
        checkingLayout = (LinearLayout) findViewById(R.id.ll_citic_checking);
        validateImage = (ImageView) findViewById(R.id.tv_citic_smschecking);
        validateImage.setOnClickListener(this);
        clearButton = (ImageButton) findViewById(R.id.ib_Error);

        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                userNameEdit.setText("");
            }
        });
        smsCodeEdit = (EditText) findViewById(R.id.et_citic_sms);

        registerButton = (Button) findViewById(R.id.id_common_footer_btn_white);
        registerButton.setText(getString(R.string.cyberpay_registartactivity_registart));
        registerButton.setOnClickListener(this);

        bindKeyBoardScrollView(R.id.citici_vcrollview);
        // The password is entered through the bound keyboard; onClick later checks it with
        // Util.isPwd through keyboardHandler.
        bindKeyBoardEditText(passwordEdit, 1, 20, true, false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The watchers are detached before the text is set in code, so prefilling does not trigger
        // them. Removing first also stops a second copy being added on each resume.
        userNameEdit.removeTextChangedListener(textWatcher);
        passwordEdit.removeTextChangedListener(textWatcher);
        smsCodeEdit.removeTextChangedListener(textWatcher);

        maskedNameCleared = false;

        // A retPicCheckCode(0) value of "1" means a captcha is needed, so the captcha row is shown
        // and a fresh image is requested.
        if (!Util.isEmpty(Util.retPicCheckCode(0))) {
            if ("1".equals(Util.retPicCheckCode(0))) {
                checkingLayout.setVisibility(View.VISIBLE);
                loadValidateImage(requestParams);
            }
        }

        // The remember flag is reloaded from storage on every resume, which drops any toggle that
        // was never saved.
        Parameters.lanvelix_rememberUserName_flag = storage.getBoolean("lanvelix_rememberUserName_flag", false);

        if (Parameters.lanvelix_rememberUserName_flag) {
            rememberCheckBox.setImageResource(R.drawable.cyberpay_blue_checkbox_checked);
            // Only the masked form from shelterUserName is shown; the real name stays in storage,
            // and onClick maps the masked form back to it.
            String userName = Util.shelterUserName(storage.getString("lanvelix_logintype", ""),
                    storage.getString("lanvelix_username", ""));
            userNameEdit.setText(userName);
        } else {
            rememberCheckBox.setImageResource(R.drawable.cyberpay_blue_checkbox_unchecked);
            Parameters.lanvelix_rememberUserName_flag = false;
            userNameEdit.setText("");
        }

        // Once set, it stays true for the life of the activity, so the watcher's remember check is
        // active from now on.
        restored = true;

        userNameEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
        smsCodeEdit.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        hideKeyBoard();
        // Toggling remember only flips the in-memory flag; storage is written later by the
        // listener registered on login success.
        if (v.getId() == R.id.iv_login_citic_bank_yesorno) {
            if (Parameters.lanvelix_rememberUserName_flag) {
                rememberCheckBox.setImageResource(R.drawable.cyberpay_blue_checkbox_unchecked);
                Parameters.lanvelix_rememberUserName_flag = false;
            } else {
                rememberCheckBox.setImageResource(R.drawable.cyberpay_blue_checkbox_checked);
                Parameters.lanvelix_rememberUserName_flag = true;
            }
        } else if (v.getId() == R.id.tv_citic_bank_login) {


            userName = userNameEdit.getText().toString().trim();

            // If the field still equals the masked form of the stored name and has not been
            // cleared, the stored real name is sent instead of the masked text.
            String shelt = Util.shelterUserName(storage.getString("lanvelix_logintype", ""), storage.getString("lanvelix_username", ""));

            if (shelt.equals(userName) && maskedNameCleared == false) {
                userName = storage.getString("lanvelix_username");
            }

            // Checks run in order: name, then password, then captcha. Each failure shows a dialog,
            // clears that field and stops before any request is made.
            if (!Util.isLoginName(userName)) {
                DialogCreater.showOneBtnDialogForWranWithImg(this, getString(R.string.cyberpay_notice_msg_not_username));
                userNameEdit.setText("");
                userNameEdit.requestFocus();
            } else {
                password = passwordEdit.getTag().toString().trim();

                if (!Util.isPwd(R.id.et_login_lanvelix_password, keyboardHandler)) {
                    DialogCreater.showOneBtnDialogForWranWithImg(this, getString(R.string.cyberpay_login_pwd_format_dialog));
                    passwordEdit.setText("");
                    passwordEdit.requestFocus();
                } else {
                    if (!Util.isEmpty(Util.retPicCheckCode(0))) {
                        if ("1".equals(Util.retPicCheckCode(0))) {
                            // When the captcha is active, the code must be exactly four
                            // characters; otherwise the return skips the request.
                            if(4 != smsCodeEdit.getText().toString().trim().length()){
                                smsCodeEdit.requestFocus();
                                DialogCreater.showOneBtnDialogForWranWithImg(this, getString(R.string.cyberpay_input_picture_number_error));
                                smsCodeEdit.setText("");
                                return;
                            }
                        }
                    }

                    JSONObject jsRequest = new JSONObject();
                    try {
                        jsRequest.put("LGNNAME", userName);
                        jsRequest.put("PWD", password);
                        // TRDSYSID is blank both in the request and in the shared user info.
                        jsRequest.put("TRDSYSID", "");
                        Parameters.userInfo.setTrdSysid("");
                        // WEBADDR carries the framework bind key, and CHANNEL is always "01".
                        jsRequest.put("WEBADDR", CBFramework.getInstance().getBindKey());
                        jsRequest.put("CHANNEL", "01");

                        // VALIDATE is always present: it holds the typed captcha when the captcha
                        // is active and an empty string otherwise.
                        if (!Util.isEmpty(Util.retPicCheckCode(0))) {
                            if ("1".equals(Util.retPicCheckCode(0))) {
                                jsRequest.put("VALIDATE", smsCodeEdit.getText().toString().trim());
                            } else {
                                jsRequest.put("VALIDATE", "");
                            }
                        } else {
                            jsRequest.put("VALIDATE", "");
                        }

                        // The first matching check decides the type: email gives "10", mobile
                        // "11", nickname "12". If none matches, the request has no LGNTYPE key.
                        if (Util.isEmail(userName)) {
                            jsRequest.put("LGNTYPE", "10");
                            loginType = "10";
                        } else if (Util.isMobile(userName)) {
                            jsRequest.put("LGNTYPE", "11");
                            loginType = "11";
                        } else if (Util.isNickName(userName)) {
                            jsRequest.put("LGNTYPE", "12");
                            loginType = "12";
                        }
                        startLogin(jsRequest);
                    } catch (JSONException e) {
                    }
                }
            }
        } else if (v.getId() == R.id.tv_login_citic_bank_forget_number) {
            // The current field text is passed on, which may be the masked remembered name.
            String loginName = userNameEdit.getText().toString().trim();
            Intent intent = new Intent(LoginLanveLixActivity.this, FindPasswordActivity.class);
            intent.putExtra("login_name", loginName);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_citic_smschecking) {
            loadValidateImage(requestParams);
        } else if (v.getId() == R.id.id_common_footer_btn_white) {
            // Started from the application context rather than this activity.
            Intent intent = new Intent(this.getApplicationContext(), RegisterActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public boolean bussnessHandlerMassage(Message msg) {

        // Runs for every message, including captcha results that never showed the progress dialog.
        ProgressDialogCreater.hideProgressDialog();

        switch (msg.what) {
            case msgLoginOk:

                loggedIn = true;

                checkingLayout.setVisibility(View.GONE);
                loginDone = true;

                // Registers a listener that, when called, saves the real name and type or clears
                // them, according to the remember flag. It then commits and unregisters itself.
                // The type comes from userInfo, which startLogin filled before posting 100.
                SaveUserName.getInstance().setUserNameListener(new SaveUserNameListener() {
                    public void saveUserName() {
                        if (Parameters.lanvelix_rememberUserName_flag) {
                            storage.put("lanvelix_username", userName);
                            storage.put("lanvelix_logintype", Parameters.userInfo.getLoginType());
                            storage.put("lanvelix_rememberUserName_flag", Parameters.lanvelix_rememberUserName_flag);
                        } else {
                            storage.put("lanvelix_logintype", "");
                            storage.put("lanvelix_username", "");
                            storage.put("lanvelix_rememberUserName_flag", Parameters.lanvelix_rememberUserName_flag);
                        }

                        storage.commit();

                        SaveUserName.getInstance().setUserNameListener(null);
                    }
                });

                // Routing: no mobile goes to ReplenishPhoneNumber. MOBILEVALID "0" with SIGNSTATE
                // "0" goes to Util.toNextActivity. MOBILEVALID "0" with any other SIGNSTATE opens
                // the agreement web page. Any other MOBILEVALID goes to
                // CheckingPhoneNumberActivity.
                if (!TextUtils.isEmpty(Parameters.userInfo.getMobile())) {

                    String nextHandle = Parameters.userInfo.getMobileValid();
                    if ("0".equals(nextHandle)) {
                        // 手机已验证

                        String signState = Parameters.userInfo.getSignState();

                        if ("0".equals(signState)) {
                            // 当前用户无注册协议，直接跳转到对应url或者界面
                            Util.toNextActivity(this);
                        } else {
                            // 当前用户的注册协议版本不是最新版本，提示用户，进入到填写注册协议界面
                            Intent intent = new Intent(LoginLanveLixActivity.this, CBWebviewActivity.class);
                            // Builds the param extra as {"data":{"CSTNO":<user id>}} for the
                            // Register.html page under CBConstant.URL_BASE.
                            JSONObject jsonObject = new JSONObject();
                            JSONObject temp = new JSONObject();
                            try {
                                temp.put("CSTNO", Parameters.userInfo.getUserId());
                                jsonObject.put("data", temp);
                                intent.putExtra("agreement", true);
                                intent.putExtra("Category", "LoginLanveLixActivity");
                                intent.putExtra("url", new StringBuilder(String.valueOf(CBConstant.URL_BASE)).append("/html/Register.html").toString());
                                intent.putExtra("title", getString(R.string.cyberpay_user_protocol));
                                intent.putExtra("param", jsonObject.toString());
                                startActivity(intent);
                            } catch (JSONException e) {
                            }
                        }

                    } else {
                        // 手机未验证
                        String mobile = Parameters.userInfo.getMobile();
                        Intent intent = new Intent(LoginLanveLixActivity.this, CheckingPhoneNumberActivity.class);
                        intent.putExtra("phoneNumber", mobile);
                        startActivity(intent);
                    }

                } else {
                    // 补充手机号码
                    Intent intent = new Intent(LoginLanveLixActivity.this, ReplenishPhoneNumber.class);
                    startActivity(intent);
                }
                break;

            case msgLoginFailed:

                loggedIn = false;
                // A failed login clears the password and captcha fields, so both must be entered
                // again.
                passwordEdit.setText("");
                smsCodeEdit.setText("");
                ResponseInfo resInfo = (ResponseInfo) msg.obj;
                DialogCreater.showOneBtnDialogForErrorWithImg(this, resInfo.toString());
                // A password-error code forces the captcha row to show and a new image to load,
                // even if the captcha was hidden before.
                if (ResponseMsgParseUtil.isPwdErrorCode(resInfo)) {
                    checkingLayout.setVisibility(View.VISIBLE);
                    loadValidateImage(requestParams);
                    storage.commit();
                }

                break;


            case msgValidateOk:
                // The old captcha input is cleared because the new image replaces the one it
                // answered.
                smsCodeEdit.setText("");
                validateImage.setImageBitmap(validateBitmap);
                checkingLayout.setVisibility(View.VISIBLE);
                break;


            // 201 is sent when the captcha request returns no bitmap or fails. Confirming the
            // dialog reinitialises the framework and logs out.
            case 201:
                DialogCreater.showOneBtnDialogForErrorWithImg(this, "无法连接到服务器，请检查网络再试...", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CBFramework.getInstance().reInitialization();

                        Util.logout(LoginLanveLixActivity.this);
                    }
                });
                break;
        }
        return true;

    }


    /**
     * 登陆请求操作
     */
    private void startLogin(final JSONObject requestMap) {
        // A non-cancellable dialog that bussnessHandlerMassage hides when the result message
        // arrives.
        ProgressDialogCreater.showProgressDialog(this, "登录中，请稍候", null, false);
        ThreadUtil.run(new Runnable() {

            @Override
            public void run() {

                ResponseInfo resInfo = new ResponseInfo();
                try {

                    // The blocking network call runs here on the worker thread, off the UI thread.
                    JSONObject response = FrameworkManager.request(requestMap, "login");
                    // 日志中不输出密码
                    JSONObject loggedRequest = new JSONObject(requestMap.toString());
                    loggedRequest.remove("PWD");
					LoggerUtil.debug("--登录 --requestMap--- -      "+loggedRequest+"\r\n\r\n");
					LoggerUtil.debug("- 登录--response- -      "+response+"\r\n\r\n");
                    // The success branch fills every userInfo field before posting 100, so the
                    // UI-thread handler and the later screens read complete data; the return skips
                    // the failure path.
                    resInfo = FrameworkManager.getResponseInfo(response);
                    if (resInfo.isSuccsess()) {
                        Parameters.userInfo.setLgnName(userName);
                        Parameters.userInfo.setPwd(password);
                        Parameters.userInfo.setTrdSysid("");
                        Parameters.userInfo.setLoginType(loginType);
                        Parameters.userInfo.setRetMsg(Util.getjsonObj(response, "RETMSG"));
                        Parameters.userInfo.setUserId(Util.getjsonObj(response, "CSTNO"));
                        Parameters.userInfo.setTrdUserId(Util.getjsonObj(response, "TRDUSERID"));
                        Parameters.userInfo.setMobile(Util.getjsonObj(response, "MOBILE"));
                        Parameters.userInfo.setTrdMobile(Util.getjsonObj(response, "TRDMOBILE"));
                        Parameters.userInfo.setEmail(Util.getjsonObj(response, "EMAIL"));
                        Parameters.userInfo.setNickName(Util.getjsonObj(response, "NICKNAME"));
                        Parameters.userInfo.setTgc(Util.getjsonObj(response, "TGC"));
                        Parameters.userInfo.setPwdIntensity(Util.getjsonObj(response, "PWDINTENSITY"));
                        Parameters.userInfo.setFirstLogon(Util.getjsonObj(response, "FIRSTLOGIN"));
                        Parameters.userInfo.setEmailChannel(Util.getjsonObj(response, "EMAILCHANNEL"));
                        Parameters.userInfo.setMobileChannel(Util.getjsonObj(response, "MOBILECHANNEL"));
                        Parameters.userInfo.setNicknameChannel(Util.getjsonObj(response, "NICKNAMECHANNEL"));
                        Parameters.userInfo.setChannel(Util.getjsonObj(response, "CHANNEL"));
                        Parameters.userInfo.setEmailValid(Util.getjsonObj(response, "EMAILVALID"));
                        Parameters.userInfo.setMobileValid(Util.getjsonObj(response, "MOBILEVALID"));
                        Parameters.userInfo.setMACHINESETNUM(Util.getjsonObj(response, "MACHINESETNUM"));
                        Parameters.userInfo.setMACHINENUM(Util.getjsonObj(response, "MACHINENUM"));
                        Parameters.userInfo.setRespCode(Util.getjsonObj(response, "RESPCODE"));
                        Parameters.userInfo.setSignState(Util.getjsonObj(response, "SIGNSTATE"));

                        Parameters.userInfo.setTodayFailNum(Util.getjsonObj(response, "TODAYFAILNUM"));     // 当天登录失败次数
                        Parameters.userInfo.setLimitFailNum(Util.getjsonObj(response, "LIMITFAILNUM"));     // 当天可尝试登录总次数

                        LoggerUtil.debug("   当天可登录总次数     "+Parameters.userInfo.getLimitFailNum()+"   当天登录失败次数     "+Parameters.userInfo.getTodayFailNum());
                        handler.sendEmptyMessage(msgLoginOk);
                        return;
                    }

                    // For a non-success reply, the error text parsed from the response replaces
                    // the message.
                    resInfo.setRetMsg(ResponseMsgParseUtil.getErrMsg(response));
                } catch (Exception e) {
                    LoggerUtil.debug("    登录      异常处理     "+e);
                }

                // Reached on a non-success reply or on any exception; in the exception case
                // resInfo holds whatever was last assigned before the throw.
                sendMsg(msgLoginFailed, resInfo);
            }
        });
    }

    private void loadValidateImage(final HashMap requestMap) {
        ThreadUtil.run(new Runnable() {

            @Override
            public void run() {
                try {
                    // The bitmap goes into the shared field before the message is posted; a null
                    // result or an exception sends 201 instead.
                    validateBitmap = FrameworkManager.requestBitmap(requestMap, "getValidate");
                    LoggerUtil.debug("    获取  验证码        " + validateBitmap);
                    if (validateBitmap != null) {
                        handler.sendEmptyMessage(msgValidateOk);
                    } else {
                        handler.sendEmptyMessage(201);
                    }
                } catch (Exception e) {
                    LoggerUtil.debug("    获取  验证码      异常处理     " + e);
                    handler.sendEmptyMessage(201);
                }
            }
        });
    }


    /**
     * Read by CiticTWatcher and set only in onResume.
     */
    boolean restored = false;

    /**
     * Recomputes the clear button, the remember tick and the login button's state on every text
     * change in the name, password and captcha fields.
     */
    class CiticTWatcher extends MyTextWatcher {

        final LoginLanveLixActivity activity;

        CiticTWatcher(LoginLanveLixActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String userName = activity.userNameEdit.getText().toString().trim();
            String password = activity.passwordEdit.getText().toString().trim();

            // The clear button shows only while the trimmed name is not empty.
            if (userName.length() > 0) {
                activity.clearButton.setVisibility(View.VISIBLE);
            } else {
                activity.clearButton.setVisibility(View.INVISIBLE);
            }

            // After a remembered name has been restored, any edit that makes the text differ from
            // the masked form unticks remember, so the edited name is not saved over the old one.
            if (Parameters.lanvelix_rememberUserName_flag) {
                if (restored == true) {
                    String shelt = Util.shelterUserName(activity.storage.getString("lanvelix_logintype", ""), activity.storage.getString("lanvelix_username", ""));
                    if (!Util.isEmpty(shelt) && !shelt.equals(activity.userNameEdit.getText().toString())) {
                        activity.rememberCheckBox.setImageResource(R.drawable.cyberpay_blue_checkbox_unchecked);
                        Parameters.lanvelix_rememberUserName_flag = false;
                    }
                }
            }

            // While the captcha row is VISIBLE, a non-empty captcha is also required; the
            // four-character length is checked only in onClick.
            if (activity.checkingLayout.getVisibility() != View.GONE && activity.checkingLayout.getVisibility() != View.INVISIBLE) {
                String smsCode = activity.smsCodeEdit.getText().toString().trim();
                if (Util.isLoginName(userName) && (Util.isPwd(R.id.et_login_lanvelix_password, activity.keyboardHandler)) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(smsCode)) {
                    Util.enableBtn(activity.loginButton);
                } else {
                    Util.disableBtn(activity.loginButton);
                }
            } else {
                if (Util.isLoginName(userName) && (Util.isPwd(R.id.et_login_lanvelix_password, activity.keyboardHandler)) && !TextUtils.isEmpty(password)) {
                    Util.enableBtn(activity.loginButton);
                } else {
                    Util.disableBtn(activity.loginButton);
                }
            }
        }
    }

    /**
     * 返回键返回事件
     *
     * @param keyCode
     * @param event
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen, reports payment failure with "03" and closes all pay
        // activities; returning true consumes the key.
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            Util.payFalseCallback("03");
            PayActivityManager.getInstance().finishAllActivity();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
