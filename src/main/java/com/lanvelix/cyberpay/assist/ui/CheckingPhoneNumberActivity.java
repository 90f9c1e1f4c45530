/*
 * Lets a user whose phone is not yet verified enter a mobile number and SMS code and bind them to
 * the account. The bind click checks the input in a fixed order, builds a JSON request from the
 * fields and Parameters.userInfo, and runs it through ExcuteFlowUtil on a worker thread; if the
 * user's sign state is not "0", it also sends a sign-state update. bussnessHandlerMassage acts on
 * message codes: 300 stores the number and shows success, 200 resets userInfo, clears the activity
 * container and opens LoginActivity, and 301 or 201 show the ResponseInfo text. Cancel and the
 * back key both ask for confirmation and then log out through MainUtil.
 */
package com.lanvelix.cyberpay.assist.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelix.cbframework.CBConstant;
import com.lanvelix.cbframework.R;
import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.common.util.DialogCreater;
import com.lanvelix.cyberpay.assist.common.util.LoggerUtil;
import com.lanvelix.cyberpay.assist.common.util.ProgressDialogCreater;
import com.lanvelix.cyberpay.assist.common.util.ThreadUtil;
import com.lanvelix.cyberpay.assist.common.util.Util;
import com.lanvelix.cyberpay.assist.model.ResponseInfo;
import com.lanvelix.cyberpay.assist.model.UserInfo;
import com.lanvelix.cyberpay.assist.ui.view.CheckVercodeView;
import com.lanvelix.cyberpay.assist.ui.view.CheckVercodeView.VercodeListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未验证手机号用户输入手机号界面
 */
public class CheckingPhoneNumberActivity extends BaseActivity implements View.OnClickListener
{
    /** 确定绑定按钮 */
    private TextView                bindText;

    /** 输入的手机号 */
    private EditText                phoneInput;

    /**
     * Supplies the typed SMS code; its listener, set in initUI, is the only place that fills
     * vercodeId.
     */
    private CheckVercodeView        checkVercodeView;

    private final int               firstRequestCode  = 100;

    private final int               secondRequestCode = 101;

    /**
     * Stays null until the listener reports an id, and the bind click stops with a notice while it
     * is empty, so the user must request a code before binding.
     */
    String                          vercodeId         = null;

    private TextView                titleText;

    // 服务协议
    private TextView                userDealText;

    // 同意服务协议
    private ImageView               agreeCheckBox;

    // 是否同意服务协议
    private boolean                 agreeUserChecked  = true;

    /**
     * Toggle image for citicCardAgreed; its row is shown only when the trd sysid is the empty
     * string.
     */
    private ImageView               citicCheckBox;

    // 是否同意中信卡登录
    private boolean                 citicCardAgreed   = true;

    // 服务协议
    private RelativeLayout          agreeUserLayout;

    // 是否同意登录中信
    private RelativeLayout          citicCardLayout;

    // 输入的手机号
    private String                  mobileNumber;

    // 职能取消
    private Button                  cancelButton;

    // 将本Activity登记到Activity容器
    private void isNotPayActivity()
    {
        // This is the container that Util.clearActivityContainer receives when message 200
        // arrives.
        Parameters.ActivityContainer.put("CheckingPhoneNumberActivity", this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // 设置界面
        setContentView(R.layout.cyberpay_checking_phone_number_layout);
        // Registration comes before initUI, so the screen is in the container even if a later step
        // throws.
        isNotPayActivity();
        initUI();
    }

    @Override
    protected void initUI()
    {
        super.initUI();
        titleText = (TextView) findViewById(R.id.id_common_header_txt_title);
        titleText.setText(R.string.cyberpay_confirmphonenumber);
        // 同意服务协议
        agreeCheckBox = (ImageView) findViewById(R.id.iv_yesorno);
        agreeCheckBox.setOnClickListener(this);
        // 同意信用卡绑定
        citicCheckBox = (ImageView) findViewById(R.id.iv_citic_yesorno);
        citicCheckBox.setOnClickListener(this);
        // 服务协议
        userDealText = (TextView) findViewById(R.id.user_deal);
        userDealText.setText(Util.getUnlineString(getString(R.string.cyberpay_registar_user_protocol)));
        userDealText.setOnClickListener(this);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);

        agreeUserLayout = (RelativeLayout) findViewById(R.id.rl_agree_user);
        citicCardLayout = (RelativeLayout) findViewById(R.id.rl_citic_card);
        // The sign state "0" hides the agreement row, and the same test in onClick skips both the
        // agreement check and the sign-state request, so these three places must stay in step.
        if ("0".equals(Parameters.userInfo.getSignState()))
        {
            agreeUserLayout.setVisibility(View.GONE);
        }
        else
        {
            agreeUserLayout.setVisibility(View.VISIBLE);
        }
        // Only an exact empty string shows the row; a null trd sysid hides it here, while
        // bussnessHandlerMassage treats null and empty alike.
        if ("".equals(Parameters.userInfo.getTrdSysid()))
        {
            citicCardLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            citicCardLayout.setVisibility(View.GONE);
        }
        // 手机号
        phoneInput = (EditText) findViewById(R.id.et_registar_phone_number);
        // 短信验证码
        checkVercodeView = (CheckVercodeView) findViewById(R.id.but_checkingphonenumber_smschecking);
        checkVercodeView.setRcvObj(phoneInput);
        Util.setSmsVercodeRequest(checkVercodeView, "0003");
        // The id is kept for the VAID field and is overwritten each time a new code is fetched.
        checkVercodeView.setOnVercodeListener(new VercodeListener()
        {
            @Override
            public void onGeted(String vercodeid)
            {
                vercodeId = vercodeid;
                LoggerUtil.debug("------检查手机号-------返回的vercodeId 为         ：" + vercodeId);
            }
        });

        bindText = (TextView) findViewById(R.id.tv_checkingphonenumber_binding);
        bindText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // 确定绑定
        if (v.getId() == R.id.tv_checkingphonenumber_binding)
        {
            // 获取手机号
            mobileNumber = phoneInput.getText().toString().trim();

            // The code is read and validated up front, but its result only matters after the
            // number and vercodeId checks pass.
            String code = checkVercodeView.getVercode();
            boolean isVaidm = Util.checkVerCode(code);

            // The checks run in this order: empty number, bad number format, no vercodeId, bad
            // code, then the agreement; each shows one notice and returns before any request is
            // built.
            if (Util.isEmpty(mobileNumber))
            {
                DialogCreater.showOneBtnDialogForWranWithImg(this, getString(R.string.cyberpay_notice_msg_mobile_is_empty));
                phoneInput.requestFocus();
                return;
            }

            if (!Util.isMobile(mobileNumber))
            {
                DialogCreater.showOneBtnDialogForWranWithImg(this, getString(R.string.cyberpay_notice_msg_no_mobile));
                // A badly formatted number is cleared, not kept, so the user types it again.
                phoneInput.setText("");
                phoneInput.requestFocus();
                return;
            }
            if (Util.isEmpty(vercodeId))
            {
                DialogCreater.showOneBtnDialogForWranWithImg(this, getString(R.string.cyberpay_notice_msg_vercode_not_get));
                return;
            }
            if (!isVaidm)
            {
                DialogCreater.showOneBtnDialogForWranWithImg(this, getString(R.string.cyberpay_please_input_right_checkcode));

                // Only the code field is cleared; the valid phone number is left in place.
                checkVercodeView.getCodeInput().setText("");
                checkVercodeView.getCodeInput().requestFocus();
                return;
            }

            // 是否已经签约，如签约，可以不提示
            if ("0".equals(Parameters.userInfo.getSignState()))
            {

            }
            else
            {
                if (!agreeUserChecked)
                {
                    DialogCreater.showOneBtnDialogForWranWithImg(this, getString(R.string.cyberpay_please_agree_user_agreement));
                    return;
                }
            }

            // 绑定手机号
            JSONObject jb = new JSONObject();
            try
            {
                jb.put("MOBILE", mobileNumber);
                jb.put("VAID", vercodeId);
                jb.put("VANO", checkVercodeView.getVercode()); // 验证码
                // With no user id, the account number is the trimmed mobile number minus its first
                // character, e.g. "12345678901" gives "2345678901".
                if (Util.isEmpty(Parameters.userInfo.getUserId()))
                {// 新手机号
                    jb.put("CSTNO", Util.trim(mobileNumber).substring(1));
                }
                else
                {
                    jb.put("CSTNO", Parameters.userInfo.getUserId());
                }
                // 登录中信属性
                if ("".equals(Parameters.userInfo.getTrdSysid()))
                {
                    // 需要登录中信
                    if (citicCardAgreed)
                    {
                        jb.put("OPENLOGIN", "0");
                    }
                    else
                    {// 不登录中信
                        jb.put("OPENLOGIN", "1");
                    }
                }
                else
                {// 不登录中信
                    jb.put("OPENLOGIN", "1");
                }
                // Sent from inside the try, so a JSONException skips the bind request but not the
                // sign-state block below.
                bindPhoneNumber(jb);
            }
            catch (JSONException e)
            {
                LoggerUtil.debug(" 修改 ， " + e);
            }

            // The sign-state request is started right after the bind is queued, without waiting
            // for the bind result, and both run on worker threads.
            if (!"0".equals(Parameters.userInfo.getSignState()))
            {
                // 发请求也就相当于签约
                JSONObject jsonData = new JSONObject();
                try
                {
                    // This uses the same CSTNO sent with the bind request.
                    jsonData.put("CSTNO", jb.optString("CSTNO"));
                    jsonData.put("SIGNSTATE", "0");
                    jsonData.put("CHANNEL", "01");
                    updateSignState(jsonData);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

        }
        // 同意
        else if (v.getId() == R.id.iv_yesorno)
        {
            // Each tap flips the flag and swaps the drawable so the image always matches
            // agreeUserChecked.
            if (agreeUserChecked)
            {
                agreeCheckBox.setImageResource(R.drawable.cyberpay_blue_checkbox_unchecked);
                agreeUserChecked = false;
            }
            else
            {
                agreeCheckBox.setImageResource(R.drawable.cyberpay_blue_checkbox_checked);
                agreeUserChecked = true;
            }
        }
        else if (v.getId() == R.id.iv_citic_yesorno)
        {
            // Same toggle pattern for citicCardAgreed, which decides OPENLOGIN at bind time.
            if (citicCardAgreed)
            {
                citicCheckBox.setImageResource(R.drawable.cyberpay_blue_checkbox_unchecked);
                citicCardAgreed = false;
            }
            else
            {
                citicCheckBox.setImageResource(R.drawable.cyberpay_blue_checkbox_checked);
                citicCardAgreed = true;
            }
        }
        // 协议
        else if (v.getId() == R.id.user_deal)
        {
            // Opens the agreement page, passing the current user id as CSTNO inside a "data"
            // object in the "param" extra.
            Intent intent = new Intent(CheckingPhoneNumberActivity.this, CBWebviewActivity.class);
            JSONObject requestJson = new JSONObject();
            JSONObject reqBody = new JSONObject();
            try
            {
                reqBody.put("CSTNO", Parameters.userInfo.getUserId());
                requestJson.put("data", reqBody);

                intent.putExtra("agreement", true);
                intent.putExtra("Category", "CheckingPhoneNumberActivity");
                intent.putExtra("url", CBConstant.URL_BASE + "/html/Register.html");
                intent.putExtra("title", getString(R.string.cyberpay_user_protocol));
                intent.putExtra("param", requestJson.toString());
                startActivity(intent);
            }
            catch (JSONException e)
            {
            }

        }
        // 职能取消
        else if (v.getId() == R.id.btn_cancel)
        {
            // Confirming leads to reLogin; dismissing leaves the screen as it is.
            DialogCreater.showDialogForWranWithImg(this, "取消验证手机号过程将不能登录异度支付，是否重新登录？", new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    reLogin();
                }
            });
        }
    }

    /**
     * 签约状态更改
     */
    private void updateSignState(final JSONObject json)
    {
        // The progress dialog is hidden in bussnessHandlerMassage, which does so for every message
        // code.
        ProgressDialogCreater.showProgressDialog(this);

        ThreadUtil.run(new Runnable()
        {
            public void run()
            {
                // A new ExcuteFlowUtil is made for each request, so the bind and sign-state calls
                // share no instance.
                ExcuteFlowUtil excuteFlowUtil = new ExcuteFlowUtil();
                excuteFlowUtil.updateSignState(CBConstant.FLOW_NO_PAY, json);
            }
        });
    }

    private void bindPhoneNumber(final JSONObject json)
    {

        // A bind click with a sign state other than "0" calls showProgressDialog twice in a row,
        // once here and once in updateSignState.
        ProgressDialogCreater.showProgressDialog(this);

        ThreadUtil.run(new Runnable()
        {
            public void run()
            {
                ExcuteFlowUtil excuteFlowUtil = new ExcuteFlowUtil();
                excuteFlowUtil.bindPhoneNumber(CBConstant.FLOW_NO_PAY, json);
            }
        });

    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // The agreement flag is reset to true on every resume, so the checked branch always runs
        // and an earlier untick is lost after returning from the agreement page.
        agreeUserChecked = true;
        if (agreeUserChecked)
        {
            agreeCheckBox.setImageResource(R.drawable.cyberpay_blue_checkbox_checked);
        }
        else
        {
            agreeCheckBox.setImageResource(R.drawable.cyberpay_blue_checkbox_unchecked);
        }
        // The number passed in the launching intent fills the field only while nothing has been
        // typed.
        String mobile = getIntent().getStringExtra("phoneNumber");
        LoggerUtil.debug("  内容为：        " + mobile);
        // The field is filled only while it is empty, so text the user has typed survives a pause
        // and resume.
        if (TextUtils.isEmpty(phoneInput.getText()))
        {
            phoneInput.setText(mobile);
        }
    }

    @Override
    public boolean bussnessHandlerMassage(Message msg)
    {
        // Hidden first, so the dialog closes whatever code arrives, including unknown ones.
        ProgressDialogCreater.hideProgressDialog();
        if (msg.what == 300)
        {
            // Stores the number captured at the last bind click, not whatever the field holds now.
            Parameters.userInfo.setMobile(mobileNumber);

            // The only difference between the two branches is the extra hint shown when the trd
            // sysid is null or empty.
            if (!TextUtils.isEmpty(Parameters.userInfo.getTrdSysid()))
            {
                DialogCreater.showDialogForSuccWithImg(this, "恭喜，您已成功绑定手机，可以正常使用异度支付功能。", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Tapping the success dialog's button closes this screen.
                        finish();
                    }
                });
            }
            else
            {
                DialogCreater.showDialogForSuccWithImg(this, "恭喜，您已成功绑定手机，可以正常使用异度支付功能。\r\n\r\n" + "您还可以到用户管理中开启手机号登录功能", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        finish();
                    }
                });
            }

        }
        else if (msg.what == 301)
        {
            // msg.obj must be a ResponseInfo for code 301, or the cast throws.
            DialogCreater.showOneBtnDialogForErrorWithImg(CheckingPhoneNumberActivity.this, ((ResponseInfo) msg.obj).toString());
        }
        else if (msg.what == 200)
        {
            // 清空用户信息
            Parameters.userInfo = new UserInfo();
            // 清空，
            Util.clearActivityContainer(Parameters.ActivityContainer);
            // 进入登录界面
            startActivity(new Intent(CheckingPhoneNumberActivity.this, LoginActivity.class));
        }
        else if (msg.what == 201)
        {
            DialogCreater.showOneBtnDialogForErrorWithImg(CheckingPhoneNumberActivity.this, ((ResponseInfo) msg.obj).toString());
        }

        // Returns true for every code, handled or not.
        return true;
    }

    /**
     * 取消验证手机号 重新登录  -  清空所有
     */
    final void reLogin()
    {
        // The logout runs on a worker thread; its result is expected back as a message such as
        // 200, whose branch resets userInfo and opens login.
        ProgressDialogCreater.showProgressDialog(CheckingPhoneNumberActivity.this);
        ThreadUtil.run(new Runnable()
        {
            public void run()
            {
                MainUtil mainUtil = new MainUtil();
                mainUtil.loginOut(CBConstant.FLOW_LOGIN_OUT);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is taken over so that leaving this screen always goes through the same logout
        // confirmation as the cancel button.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            DialogCreater.showDialogForWranWithImg(this, "取消验证手机号过程将不能登录异度支付，是否重新登录？", new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    reLogin();
                }
            });
            // Returning true consumes the key, so the activity does not finish by itself.
            return true;
        }
        else
        {
            // All other keys keep their default handling.
            return super.onKeyDown(keyCode, event);
        }
    }
}
