/*
 * Runs the account sign-up screen, which takes a phone number, a password entered twice, an SMS
 * verification code and agreement to the user protocol. One shared text watcher re-checks every
 * input on each edit and turns the register button on or off. A register click validates the
 * fields in a fixed order and builds a JSON request, which requestRegister sends to "PECPREGI" on
 * a worker thread. On success the worker fills Parameters.userInfo and posts code 100;
 * bussnessHandlerMassage then starts a sign-state query and shows a success dialog that opens
 * ReplenishDataActivity. Fields such as cstNo are written on the worker thread and read later on
 * the UI thread.
 */
package com.lanvelix.cyberpay.assist.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelix.cbframework.CBConstant;
import com.lanvelix.cbframework.CBFramework;
import com.lanvelix.cbframework.R;
import com.lanvelix.cyberpay.assist.common.BLHead;
import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.common.manager.FrameworkManager;
import com.lanvelix.cyberpay.assist.common.util.DialogCreater;
import com.lanvelix.cyberpay.assist.common.util.LoggerUtil;
import com.lanvelix.cyberpay.assist.common.util.MyTextWatcher;
import com.lanvelix.cyberpay.assist.common.util.ProgressDialogCreater;
import com.lanvelix.cyberpay.assist.common.util.ThreadUtil;
import com.lanvelix.cyberpay.assist.common.util.Util;
import com.lanvelix.cyberpay.assist.model.ResponseInfo;
import com.lanvelix.cyberpay.assist.ui.view.CheckVercodeView;

import org.json.JSONException;
import org.json.JSONObject;

/**
  * NAME : RegisterActivity <BR>
  */

public class RegisterActivity extends BaseActivity implements OnClickListener
{
    
    /**
     * 标题
     */
    private TextView titleText;
    
    /**
     * 返回
     */
    private ImageView backImage;
    
    /**
     * 注册
     */
    Button registerButton;
    
    /**
     * 手机号输入框
     */
    EditText phoneEditText;
    
    /**
     * 登录密码输入框
     */
    EditText passwordEditText;
    
    /**
     * 再次输入登录密码输入框
     */
    EditText passwordAgainEditText;
    
    /**
     * 校验码输入框
     */
    CheckVercodeView vercodeView;
    
    /**
     * 校验码id
     */
    String vercodeId;
    
    /**
     * 客户号
     */
    String cstNo;
    
    /**
     * 注册状态
     */
    String registerStatus;
    
    /**
     * 登录状态
     */
    String loginStatus;
    
    /**
     * 注册协议
     */
    private TextView protocolText;
    
    /**
     * 同意注册协议
     */
    private TextView agreeCheckbox;
    
    /**
     * 同意注册协议说明内容
     */
    private TextView agreeText;
    
    /**
     * 是否同意注册协议
     */
    boolean agreeProtocol = true;
    
    /**
     * 手机号码
     */
    String phoneNumber;
    
    private String pendingText = null;
    
    /**
     * requestSignState posts this code when the sign-state query succeeds. bussnessHandlerMassage
     * has no case for it, so it reaches the default branch, which only hides the progress dialog.
     */
    private final int noticeCode = 500;
    
    /**
     * requestSignState posts this code on a failed query or an exception. Like noticeCode, it ends
     * up in the default branch of bussnessHandlerMassage.
     */
    private final int errorCode = 501;
    
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.cyberpay_registar_activity);
        
        // Puts this instance into Parameters.ActivityContainer under the key "RegisterActivity"
        // before any views are set up.
        isNotPayActivity();
        
        // Must follow setContentView, because initUI looks up its views in that layout.
        initUI();
    }
    
    private void isNotPayActivity()
    {
        // 把RegisterActivity放到Map里面
        Parameters.ActivityContainer.put("RegisterActivity", this);
    }
    
    /**
     * A single instance serves the phone field, both password fields, the protocol checkbox and
     * the code field. A change in any of them re-evaluates every condition together.
     */
    private RegisterTWatcher textWatcher = new RegisterTWatcher(this);
    
    /**
     * 输入变化时校验输入内容，切换注册按钮状态
     */
    static class RegisterTWatcher extends MyTextWatcher
    {
        final RegisterActivity activity;
        
        RegisterTWatcher(final RegisterActivity activity)
        {
            super();
            this.activity = activity;
        }
        
        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
        {
            
            String phone = activity.phoneEditText.getText().toString().trim();
            // The password fields keep their value in the view tag. While either tag is null the
            // method returns early, so the button keeps whatever state it last had. Initially that
            // state is disabled.
            if (activity.passwordEditText.getTag() == null)
            {
                return;
            }
            else if (activity.passwordAgainEditText.getTag() == null)
            {
                return;
            }
            String pwdView = activity.passwordEditText.getText().toString().trim();
            String pwdAgainView = activity.passwordAgainEditText.getText().toString().trim();
            
            // The button is enabled only when all conditions hold. The password rules are checked
            // by view id through keyboardHandler, not from the EditText text. agreeProtocol is
            // read at its current value, which the checkbox click updates before it changes the
            // checkbox text.
            if (Util.isMobile(phone)
                    && Util.isPwd(R.id.et_registart_login_password, activity.keyboardHandler)
                    && Util.isPwd(R.id.et_registart_login_password_again, activity.keyboardHandler) 
                    && Util.checkVerCode(activity.vercodeView.getVercode()) 
                    && !Util.isEmpty(pwdView)
                    && !Util.isEmpty(pwdAgainView) && activity.agreeProtocol)
            {
                Util.enableBtn(activity.registerButton);
            }
            else
            {
                Util.disableBtn(activity.registerButton);
            }
        }
    }
    /**
     * 注册请求
     * 
     * @param requestData 注册请求参数
     */
    private void requestRegister(final JSONObject requestData)
    {
        // Shown on the UI thread before the worker starts. It is hidden when
        // bussnessHandlerMassage receives the result message.
        ProgressDialogCreater.showProgressDialog(this);
        
        ThreadUtil.run(new Runnable()
        {
            @Override
            public void run()
            {
                // Starts as a default object so the failure message still carries a ResponseInfo
                // if requestBL or parsing throws.
                ResponseInfo responseInfo = new ResponseInfo();
                try
                {
                    JSONObject response = FrameworkManager.requestBL(requestData, "PECPREGI");
                    
                    LoggerUtil.debug("- 注册--response- -      " + response + "\r\n"
                            + "\r\n");
                    
                    responseInfo = FrameworkManager.getResponseInfo(response);
                    if (responseInfo.isSuccsess())
                    {
                        
                        // These fields are assigned on the worker thread. cstNo is read later by
                        // the success dialog's click listener on the UI thread.
                        cstNo = Util.getjsonObj(response, "CSTNO");
                        registerStatus = Util.getjsonObj(response, "REGISTERST");
                        loginStatus = Util.getjsonObj(response, "LOGINST");
                        
                        // userId gets the CSTNO from the response. Case 100 in
                        // bussnessHandlerMassage reads it back for the sign-state query.
                        Parameters.userInfo.setUserId(cstNo);
                        Parameters.userInfo.setLgnName(phoneNumber);
                        // The stored password comes from the field's tag, as in the registration
                        // request, not from its visible text.
                        Parameters.userInfo.setPwd(Util.trim(passwordEditText.getTag().toString()));
                        Parameters.userInfo.setLoginType("11");
                        Parameters.userInfo.setTrdSysid("");
                        Parameters.userInfo.setChannel("01");
                        Parameters.userInfo.setMobile(phoneNumber);
                        Parameters.userInfo.setEmail("");
                        Parameters.userInfo.setNickName("");
                        Parameters.userInfo.setTgc("");
                        Parameters.userInfo.setPwdIntensity("M");
                        Parameters.userInfo.setFirstLogon("0");
                        Parameters.userInfo.setEmailChannel("");
                        Parameters.userInfo.setMobileChannel("01");
                        Parameters.userInfo.setNicknameChannel("");
                        Parameters.userInfo.setEmailValid("1");
                        Parameters.userInfo.setMobileValid("0");
                        Parameters.userInfo.setSignState("0");
                        
                        // The return skips the failure send below, so each request posts one
                        // result message: 100 on success, or 101 otherwise.
                        handler.sendEmptyMessage(100);
                        return;
                    }
                }
                catch (Exception e)
                {
                    LoggerUtil.debug("     找回密码    checkPhoneNumber  异常处理     " + e);
                }

                // Reached on a non-success response or on any caught exception. In the exception
                // case the default ResponseInfo from above is sent.
                sendMsg(101, responseInfo);
            }
        });
    }
    
    /**
     * 查询签约状态
     * 
     * @param requestData 查询请求参数
     */
    private void requestSignState(final JSONObject requestData)
    {
        ProgressDialogCreater.showProgressDialog(this);
        
        ThreadUtil.run(new Runnable()
        {
            @Override
            public void run()
            {
                ResponseInfo responseInfo = new ResponseInfo();
                try
                {
                    // Same pattern as requestRegister, with a different operation code. The
                    // request and response are logged together before the result is checked.
                    JSONObject response = FrameworkManager.requestBL(requestData, BLHead.SIGN_INQ);
                    StringBuffer logStrBuf = new StringBuffer("查询签约状态\r\n");
                    logStrBuf.append("--requestData:--\r\n");
                    logStrBuf.append(requestData);

                    logStrBuf.append("\r\n");
                    logStrBuf.append("---response---");
                    logStrBuf.append(response);

                    LoggerUtil.debug(logStrBuf.toString());
                     
                    responseInfo = FrameworkManager.getResponseInfo(response);
                    if (responseInfo.isSuccsess())
                    {
                        handler.sendEmptyMessage(noticeCode);
                        return;
                    }
                }
                catch (Exception e)
                {
                    LoggerUtil.debug("查询签约状态 异常处理 " + e);
                }

                sendMsg(errorCode, responseInfo);
            }
        });
    }

    @Override
    public boolean bussnessHandlerMassage(final Message msg)
    {
        // Runs for every message code, including 500 and 501, which only reach the default branch.
        ProgressDialogCreater.hideProgressDialog();
        
        switch (msg.what){
            case 100:
                
                // 注册成功，请求签名接口,通过customerNo查询签名状态
                
                JSONObject object = new JSONObject();
                try
                {
                    // Parameters.userInfo was filled by requestRegister before code 100 was
                    // posted, so userId holds the CSTNO returned by registration.
                    object.put("CSTNO", Parameters.userInfo.getUserId());
                    object.put("SIGNSTATE", "0");
                    object.put("CHANNEL", "01");
                    
                    // Starts the sign-state query, which shows the progress dialog again. The
                    // success dialog below is shown right away without waiting for that query's
                    // result.
                    requestSignState(object);
                }
                catch (JSONException e)
                {
                    
                }
                
                DialogCreater.showDialogForSuccWithImg(this, this.getString(R.string.cyberpay_registart_success), new OnClickListener()
                {
                    
                    @Override
                    public void onClick(View v)
                    {
                        // phoneNumber is the value captured on the last click and cstNo the value
                        // from the registration response. Both are passed to the next screen.
                        Intent intent = new Intent(getApplicationContext(), ReplenishDataActivity.class);
                        intent.putExtra("phone_number", phoneNumber);
                        intent.putExtra("CSTNO", cstNo);
                        startActivity(intent);
                    }
                });
                
                return true;
            
            case 101:
                
                // On a failed registration the entered code is cleared and focused, so the user
                // must type it again.
                vercodeView.getCodeInput().setText("");
                vercodeView.getCodeInput().requestFocus();
                ResponseInfo responseInfo = (ResponseInfo) msg.obj;

                // The dialog text is the ResponseInfo's string form. After an exception that is
                // the default object.
                DialogCreater.showOneBtnDialogForErrorWithImg(this, responseInfo.toString());
                return true;
                
            default:
                
                return true;
        }
        
    }
    
    @Override
    protected void initUI()
    {
        super.initUI();
        titleText = (TextView) this.findViewById(R.id.id_common_header_txt_title);
        titleText.setText(R.string.cyberpay_registartactivity_registart);
        
        backImage = (ImageView) this.findViewById(R.id.id_common_footer_img_back);
        backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(this);
        
        registerButton = (Button) this.findViewById(R.id.id_common_footer_btn_white2);
        // The button stays disabled until the text watcher finds every condition met.
        Util.disableBtn(registerButton);
        
        registerButton.setVisibility(View.VISIBLE);
        registerButton.setText(this.getString(R.string.cyberpay_registartactivity_registart));
        registerButton.setTextColor(Color.WHITE);
        registerButton.setOnClickListener(this);
        
        phoneEditText = (EditText) this.findViewById(R.id.et_registar_phone_number);
        
        phoneEditText.addTextChangedListener(textWatcher);
        
        passwordEditText = (EditText) this.findViewById(R.id.et_registart_login_password);
        passwordEditText.addTextChangedListener(textWatcher);
        
        passwordAgainEditText = (EditText) this.findViewById(R.id.et_registart_login_password_again);
        passwordAgainEditText.addTextChangedListener(textWatcher);
        
        protocolText = (TextView) this.findViewById(R.id.tv_registart_user_protocol);
        // The protocol label is shown underlined. A click on it opens the protocol page in
        // onClick.
        protocolText.setText(Util.getUnlineString("《用户协议》"));

        agreeCheckbox = (TextView) this.findViewById(R.id.iv_yes_ro_no);
        // The checkbox is a TextView with its own watcher. Its text is switched between one and
        // two spaces on each toggle so the watcher fires and re-checks the button.
        agreeCheckbox.addTextChangedListener(textWatcher);
        agreeText = (TextView) this.findViewById(R.id.tv_yes_ro_no);
        protocolText.setOnClickListener(this);
        agreeCheckbox.setOnClickListener(this);
        
        vercodeView = (CheckVercodeView) this.findViewById(R.id.but_registart_smschecking);
        vercodeView.getVercodeEditText().addTextChangedListener(textWatcher);
        // Gives the code view the phone field that the SMS code is requested for.
        vercodeView.setRcvObj(phoneEditText);
        Util.setSmsVercodeRequest(vercodeView, "0001");
        vercodeView.setOnVercodeListener(new CheckVercodeView.VercodeListener()
        {
            @Override
            public void onGeted(final String vercodeIdParam)
            {                   
                // onClick refuses to register until this id has been received.
                vercodeId = vercodeIdParam;
                LoggerUtil.debug("-------------返回的vercodeId 为         ：" + vercodeId);
            }
        });
        
        // Binds the scroll view and both password fields to the keyboard handling in the base
        // class. The later isPwd and getSumNumber calls read these fields by id through
        // keyboardHandler.
        this.bindKeyBoardScrollView(R.id.reg_sv);
        this.bindKeyBoardEditText(passwordEditText, 1, 20, true, false);
        this.bindKeyBoardEditText(passwordAgainEditText, 1, 20, true, false);
    }
    
    @Override
    public void onClick(final View v)
    {
        // 客户输入的手机号码
        phoneNumber = phoneEditText.getText().toString().trim();
        
        if (v.getId() == R.id.id_common_footer_img_back)
        {// 返回
            finish();
        }
        else if (v.getId() == R.id.id_common_footer_btn_white2)
        {// 注册
            Object tag = passwordEditText.getTag();
            // A null password tag means no password value is held yet. The button is disabled and
            // nothing else is checked.
            if (tag == null)
            {
                registerButton.setEnabled(false);
            }
            else if (TextUtils.isEmpty(phoneNumber))
            {
                // 手机号码为空
                DialogCreater.showOneBtnDialogForWranWithImg(this, this.getString(R.string.cyberpay_notice_msg_mobile_is_empty));
            }
            else if (!Util.isMobile(phoneNumber))
            {
                // 手机号码有误
                DialogCreater.showOneBtnDialogForWranWithImg(this, this.getString(R.string.cyberpay_notice_msg_no_mobile));
                phoneEditText.setText("");
                phoneEditText.requestFocus();
            }
            else if (TextUtils.isEmpty(vercodeId))
            {
                // 校验码为空
                DialogCreater.showOneBtnDialogForWranWithImg(this, this.getString(R.string.cyberpay_please_first_input_checkCode));
            }
            else if (!Util.checkVerCode(vercodeView.getVercode()))
            {
                // 请输入正确校验码
                DialogCreater.showOneBtnDialogForWranWithImg(this, this.getString(R.string.cyberpay_please_input_right_checkcode));
                vercodeView.getCodeInput().setText("");
                vercodeView.getCodeInput().requestFocus();
            }
            else if (!Util.isPwd(R.id.et_registart_login_password, keyboardHandler))
            {
                // 密码不符合要求
                DialogCreater.showOneBtnDialogForWranWithImg(this, this.getString(R.string.cyberpay_notice_msg_pwd_error));
                passwordEditText.setText("");
                passwordEditText.requestFocus();
            }
            else if (!Util.isPwd(R.id.et_registart_login_password_again, keyboardHandler))
            {// 确认登录密码不符合规则
                DialogCreater.showOneBtnDialogForWranWithImg(this, this.getString(R.string.cyberpay_notice_msg_pwd_error));
                passwordAgainEditText.setText("");
                passwordAgainEditText.requestFocus();
            }
            else if (!passwordEditText.getTag().toString().trim().equals(passwordAgainEditText.getTag().toString().trim()))
            {
                // 两次密码输入不一致
                DialogCreater.showOneBtnDialogForWranWithImg(this, this.getString(R.string.cyberpay_notice_msg_new_pwd_no_equale));
                passwordEditText.setText("");
                passwordAgainEditText.setText("");
            }
            else if (!agreeProtocol)
            {
                // 未选择同意<注册协议>checkBox
                DialogCreater.showOneBtnDialogForWranWithImg(this, this.getString(R.string.cyberpay_agree_register));
            }
            else{
                JSONObject jtmp = new JSONObject();
                try
                {
                    // WEBADDR carries the bind key from CBFramework, not a web address typed by
                    // the user.
                    jtmp.put("WEBADDR", CBFramework.getInstance().getBindKey());
                    jtmp.put("MOBILE", phoneNumber);
                    jtmp.put("PWD", Util.trim(passwordEditText.getTag().toString()));// 密码;
                    
                    // The strength value is derived from the digit and character counts of the
                    // second password field and the length of its text. The earlier equality check
                    // means the two fields hold the same password.
                    jtmp.put(
                            "PWDINTENSITY",
                            Util.getPasswordStrong(
                                    keyboardHandler.getSumNumber(R.id.et_registart_login_password_again), keyboardHandler
                                            .getSumChar(R.id.et_registart_login_password_again), passwordAgainEditText
                                            .getText().toString().length()));// 密码强度
                    // CSTNO drops the first character of the phone number. For example, an
                    // 11-character number yields a 10-character string. isMobile has already
                    // passed, so the number is not empty.
                    jtmp.put("CSTNO", phoneNumber.substring(1));
                    jtmp.put("VANO", vercodeView.getVercode());//短信验证码
                    jtmp.put("VAID", vercodeId);//短信流水号
                    requestRegister(jtmp);
                }
                catch (JSONException e)
                {
                    LoggerUtil.debug(" 注册 ， " + e);
                }
            }
        }
        else if (v.getId() == R.id.iv_yes_ro_no)
        {// 同意注册协议
            if (this.agreeProtocol)
            {
                // Toggles the agreement off. The flag is set before the text change below, so the
                // watcher it triggers already sees false and disables the button.
                agreeCheckbox.setBackgroundResource(R.drawable.cyberpay_blue_checkbox_unchecked);
                agreeProtocol = false;

                agreeCheckbox.setText("  ");
                
                // Mirrors the choice into the shared Parameters.AGREE_USER_REGISTART flag.
                Parameters.AGREE_USER_REGISTART = this.agreeProtocol;
            }
            else
            {
                agreeCheckbox.setBackgroundResource(R.drawable.cyberpay_blue_checkbox_checked);
                agreeProtocol = true;

                Parameters.AGREE_USER_REGISTART = this.agreeProtocol;
                
                // One space here versus two in the other branch, so every toggle changes the text
                // and fires the watcher with agreeProtocol already true.
                agreeCheckbox.setText(" ");
            }
        }
        else if (v.getId() == R.id.tv_registart_user_protocol)
        {// 注册协议
            Intent intentTemp = new Intent(this, CBWebviewActivity.class);
            JSONObject param = new JSONObject();
            JSONObject detailParam = new JSONObject();
            try
            {
                // Sends whatever userId Parameters.userInfo holds at this point, nested under
                // "data". Before registration this may not be this user's id.
                detailParam.put("CSTNO", Parameters.userInfo.getUserId());
                param.put("data", detailParam);
                intentTemp.putExtra("agreement", true);
                intentTemp.putExtra("Category", "RegisterActivity");
                // The agreement flag and the "RegisterActivity" category go along with the page
                // URL built from CBConstant.URL_BASE.
                intentTemp.putExtra("url",CBConstant.URL_BASE+ "/html/Register.html");
                intentTemp.putExtra("title", this.getString(R.string.cyberpay_user_protocol));
                intentTemp.putExtra("param", param.toString());
                startActivity(intentTemp);
            }
            catch (JSONException e)
            {
                // 异常不处理
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        
        // Resets the agreement to checked each time the screen resumes, including on return from
        // the protocol page. Any earlier unchecked state is lost.
        agreeProtocol = true;
        if (agreeProtocol)
        {

            // Sets the checked image and the one-space text, the same pair the checkbox click uses
            // for the checked state.
            agreeCheckbox.setBackgroundResource(R.drawable.cyberpay_blue_checkbox_checked);
            agreeCheckbox.setText(" ");
        }
        else
        {
            agreeCheckbox.setBackgroundResource(R.drawable.cyberpay_blue_checkbox_unchecked);
            agreeCheckbox.setText("  ");
        }
        
    }
}
