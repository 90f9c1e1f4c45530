/*
 * Binds a phone number to the current user, guarded by an SMS verification code. A
 * CheckVercodeView listener stores vercodeId, and the confirm branch of onClick refuses to proceed
 * until it exists. It then checks phone, code and agreement before sending "UUUSRMOBM" through
 * submitPhone and, when the sign state is not "0", a separate "UUUSRMOD" through updateSignState.
 * Background results return as message codes to bussnessHandlerMassage, which shows dialogs and
 * routes on. Cancel and back offer retryLogin, which repeats the "UUUSRLOG" request and on success
 * reopens LoginActivity.
 */
package com.lanvelix.cyberpay.assist.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelix.cbframework.CBConstant;
import com.lanvelix.cbframework.R;
import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.common.manager.FrameworkManager;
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

public class ReplenishPhoneNumber extends BaseActivity implements OnClickListener {

    private EditText          phoneEdit;
    private CheckVercodeView  vercodeView;
    private TextView          confirmText;
    private TextView          titleText, userDealText;
    private ImageView         userAgreeCheckbox;
    private ImageView         citicCheckbox;
    private RelativeLayout    citicCardLayout;
    private RelativeLayout    userAgreeLayout;
    private Button            cancelBtn;
    private String            mobile; // 输入的手机号码
    /**
     * Null until the verification view's listener reports an id. While it is empty, confirm warns
     * and stops; once set, the id is sent as VAID.
     */
    String                    vercodeId   = null;
    /**
     * Both agreement flags start checked. onResume forces userAgreed back to true each time the
     * screen resumes, while citicAgreed changes only when its checkbox is tapped.
     */
    private boolean           userAgreed  = true;
    private boolean           citicAgreed = true;

    private void initState() {
        // Registers this screen in the shared container that the success and re-login paths pass
        // to Util.clearActivityContainer.
        Parameters.ActivityContainer.put("ReplenishPhoneNumber", this);
    }

    /**
     * Shows the progress dialog, then runs the phone-binding request off the UI thread. Success
     * sends message 100. Any non-success response or exception falls through to 101, carrying the
     * ResponseInfo reached so far, which is an empty one if requestBL threw.
     */
    private void submitPhone(final JSONObject jsonObject) {
        ProgressDialogCreater.showProgressDialog(ReplenishPhoneNumber.this);
        ThreadUtil.run(new Runnable() {
            public void run() {
                ResponseInfo responseInfo = new ResponseInfo();
                try {
                    JSONObject json = FrameworkManager.requestBL(jsonObject, "UUUSRMOBM");
                    LoggerUtil.debug("   返回  的内容 为：:" + json);
                    responseInfo = FrameworkManager.getResponseInfo(json);
                    if (responseInfo.isSuccsess()) {
                        handler.sendEmptyMessage(100);
                        return;
                    }
                } catch (Exception e) {
                    LoggerUtil.debug("     找回密码    checkPhoneNumber  异常处理     " + e);
                }
                sendMsg(101, responseInfo);
            }
        });
    }

    // 取消验证手机号后重新登录
    final void retryLogin() {
        // The request body comes from FrameworkManager.createReq() alone, with nothing read from
        // this screen's fields. On success it replaces the shared user with a fresh UserInfo
        // filled field by field from the response and sends 200. org.json optString yields an
        // empty string for any missing key. Otherwise 201 carries the response to the error
        // dialog.
        ProgressDialogCreater.showProgressDialog(ReplenishPhoneNumber.this);
        ThreadUtil.run(new Runnable() {
            public void run() {
                ResponseInfo responseInfo = new ResponseInfo();
                try {
                    JSONObject jsonObj = FrameworkManager.requestBL(FrameworkManager.createReq(), "UUUSRLOG");
                    LoggerUtil.debug("     重新登录      apl      返回的内容为：" + jsonObj);
                    responseInfo = FrameworkManager.getResponseInfo(jsonObj);
                    if (responseInfo.isSuccsess()) {
                        Parameters.userInfo = new UserInfo();
                        Parameters.userInfo.setSignState(jsonObj.optString("SIGNSTATE")); // 签约状态
                        Parameters.userInfo.setMobile(jsonObj.optString("MOBILE")); // 手机号
                        Parameters.userInfo.setNickName(jsonObj.optString("NICKNAME")); // 昵称
                        Parameters.userInfo.setCardId(jsonObj.optString("CARDID")); // 卡号
                        Parameters.userInfo.setUserName(jsonObj.optString("USERNAME")); // 客户名称
                        Parameters.userInfo.setIdType(jsonObj.optString("IDTYPE")); // 证件类型
                        Parameters.userInfo.setCstName(jsonObj.optString("CSTNAME")); // 账户名称
                        Parameters.userInfo.setIdCode(jsonObj.optString("IDCODE")); // 证件号码
                        Parameters.userInfo.setUserId(jsonObj.optString("CSTNO")); // 客户号
                        Parameters.userInfo.setEmail(jsonObj.optString("EMAIL")); // 邮箱
                        Parameters.userInfo.setTrdSysid(jsonObj.optString("TRDSYSID"));
                        Parameters.userInfo.setQuickFlag(jsonObj.optString("QUICKFLAG"));
                        Parameters.userInfo.setSignChanel(jsonObj.optString("SIGNCHANEL")); // 签约渠道
                        Parameters.userInfo.setOpenLogin(jsonObj.optString("OPENLOGIN"));
                        handler.sendEmptyMessage(200);
                        return;
                    }
                } catch (Exception e) {
                    LoggerUtil.debug("    重新登录        异常处理   " + e);
                }
                sendMsg(201, responseInfo);
            }
        });

    }

    /**
     * Follows the same pattern as submitPhone but reports success as 102. It shares failure code
     * 101, so a failed sign-state update shows the same error dialog as a failed phone binding.
     */
    private void updateSignState(final JSONObject jsonObject) {
        ProgressDialogCreater.showProgressDialog(ReplenishPhoneNumber.this);
        ThreadUtil.run(new Runnable() {
            public void run() {
                ResponseInfo responseInfo = new ResponseInfo();
                try {
                    JSONObject json = FrameworkManager.requestBL(jsonObject, "UUUSRMOD");
                    LoggerUtil.debug("   输入  的内容 为：:" + jsonObject);
                    LoggerUtil.debug("   返回  的内容 为：:" + json);
                    responseInfo = FrameworkManager.getResponseInfo(json);
                    if (responseInfo.isSuccsess()) {
                        handler.sendEmptyMessage(102);
                        return;
                    }
                } catch (Exception e) {
                    LoggerUtil.debug("     找回密码    checkPhoneNumber  异常处理     " + e);
                }
                sendMsg(101, responseInfo);
            }
        });
    }

    // 处理消息
    @Override
    public boolean bussnessHandlerMassage(Message msg) {
        // Hides the progress dialog for every message, including 102, which has no case below and
        // so does nothing more.
        ProgressDialogCreater.hideProgressDialog();
        switch (msg.what) {
            case 100: { // 解析内容成功了
                LoggerUtil.debug("修改手机号    解析内容成功了！！！");
                // The new number is written to the shared user only here, after the server has
                // confirmed the binding.
                Parameters.userInfo.setMobile(mobile);
                // An empty TrdSysid, including null, chooses the longer text, which also points to
                // enabling phone login. Apart from the text, both dialogs act the same on tap.
                if (TextUtils.isEmpty(Parameters.userInfo.getTrdSysid())) {
                    DialogCreater.showDialogForSuccWithImg(
                            this,
                            "恭喜，您已成功绑定手机，可以正常使用异度支付功能。\r\n\r\n您还可以到用户管理中开启手机号登录功能",
                            new OnClickListener() {
                                public void onClick(View v) {
                                    Parameters.allowControl = true; // 登录成功后才允许用户的操作
                                    if (TextUtils.isEmpty(Parameters.userInfo.getUserId())) { // 如果是首次登录，则会进入首次登录的所有流程
                                        Intent intentReplenishPhoneNumber = new Intent(ReplenishPhoneNumber.this, SmallAmountDeposit.class);
                                        startActivity(intentReplenishPhoneNumber);
                                        Util.clearActivityContainer(Parameters.ActivityContainer);
                                    } else {
                                        Intent intent = new Intent(ReplenishPhoneNumber.this, DealModelActivity.class);
                                        startActivity(intent);
                                        Util.clearActivityContainer(Parameters.ActivityContainer);
                                    }
                                }
                            });
                } else {
                    DialogCreater.showDialogForSuccWithImg(this, "恭喜，您已成功绑定手机，可以正常使用异度支付功能。", new OnClickListener() {
                        public void onClick(View v) {
                            Parameters.allowControl = true; // 登录成功后才允许用户的操作
                            if (TextUtils.isEmpty(Parameters.userInfo.getUserId())) { // 如果是首次登录，则会进入首次登录的所有流程
                                Intent intentReplenishPhoneNumber = new Intent(ReplenishPhoneNumber.this, SmallAmountDeposit.class);
                                startActivity(intentReplenishPhoneNumber);
                                Util.clearActivityContainer(Parameters.ActivityContainer);
                            } else {
                                Intent intent = new Intent(ReplenishPhoneNumber.this, DealModelActivity.class);
                                startActivity(intent);
                                Util.clearActivityContainer(Parameters.ActivityContainer);
                            }
                        }
                    });
                }
            }
                break;
            case 101: {
                LoggerUtil.debug("修改手机号    解析  ，，失败了 了！！！");
                DialogCreater.showOneBtnDialogForErrorWithImg(this, ((ResponseInfo) msg.obj).toString());
            }
                break;
            case 200: { // 重新登陆        解析成功了
                // Clears the activity container first, then starts LoginActivity with the shared
                // user reset to an empty UserInfo.
                Util.clearActivityContainer(Parameters.ActivityContainer);
                Parameters.userInfo = new UserInfo();
                Intent intentLogin = new Intent(ReplenishPhoneNumber.this, LoginActivity.class);
                startActivity(intentLogin);
            }
                break;
            case 201: { // 重新登录失败
                DialogCreater.showOneBtnDialogForErrorWithImg(this, ((ResponseInfo) msg.obj).toString());
            }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // 标题
        titleText = (TextView) findViewById(R.id.id_common_header_txt_title);
        titleText.setText(R.string.cyberpay_replenish_phonenumber);
        // 确认
        confirmText = (TextView) findViewById(R.id.tv_replenishphnoenumber_confirm);
        confirmText.setOnClickListener(this);
        // 取消
        cancelBtn = (Button) findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(this);
        // 同意用户协议       
        userAgreeCheckbox = (ImageView) findViewById(R.id.iv_yesorno);
        userAgreeCheckbox.setOnClickListener(this);
        userDealText = (TextView) findViewById(R.id.user_deal);
        userDealText.setText(Util.getUnlineString(getString(R.string.cyberpay_registar_user_protocol)));
        userDealText.setOnClickListener(this);
        // 同意中信个人网银协议        
        citicCheckbox = (ImageView) findViewById(R.id.iv_citic_yesorno);
        citicCheckbox.setOnClickListener(this);
        
        userAgreeLayout = (RelativeLayout) findViewById(R.id.ll_user_agree);
        citicCardLayout = (RelativeLayout) findViewById(R.id.rl_citic_card);
        // Sign state "0" hides the user-agreement row. confirm skips the agreement check under the
        // same condition, so a hidden box never blocks submission.
        if ("0".equals(Parameters.userInfo.getSignState())) {
            userAgreeLayout.setVisibility(View.GONE);
        } else {
            userAgreeLayout.setVisibility(View.VISIBLE);
        }
        // Compared with equals on the empty string, so a null TrdSysid hides the row. onClick uses
        // the same test to choose OPENLOGIN.
        if ("".equals(Parameters.userInfo.getTrdSysid())) { // 证明预留手机号不在中信客户中
            citicCardLayout.setVisibility(View.VISIBLE);
        } else {
            citicCardLayout.setVisibility(View.GONE);
        }
        // 手机号输入框
        phoneEdit = (EditText) findViewById(R.id.et_replenishphnoenumber_phone);
        // 验证码
        vercodeView = (CheckVercodeView) findViewById(R.id.but_replenishphnoenumber_smschecking);
        // Hands the phone field to the verification view before the request code is set up and the
        // listener attached.
        vercodeView.setRcvObj(phoneEdit);
        Util.setSmsVercodeRequest(vercodeView, "0003");
        // Each reported id overwrites the previous one, so confirm sends the most recent VAID.
        vercodeView.setOnVercodeListener(new VercodeListener() {
            public void onGeted(String vercodeFlag) {
                vercodeId = vercodeFlag;
                LoggerUtil.debug("-------------返回的vercodeId 为         ：" + vercodeId);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_replenishphnoenumber_confirm) {
            // Checks run in a fixed order, and the first failure shows its warning and returns.
            // The order is: empty phone, phone format, missing vercodeId, code format from
            // Util.checkVerCode, then the user agreement. The agreement is required only when the
            // sign state is not "0".
            mobile = phoneEdit.getText().toString().trim();
            boolean Flag = false;
            // Evaluated before the chain so its result is ready for the fourth check; it does not
            // stop the earlier checks from running.
            Flag = Util.checkVerCode(vercodeView.getVercode());
            if (TextUtils.isEmpty(mobile)) { // 以下是对手机号、验证码的判断验证。
                DialogCreater.showOneBtnDialogForWranWithImg(this, getString(R.string.cyberpay_phoneNumber_is_null));
                return;
            } else if (!Util.isMobile(mobile)) {
                DialogCreater.showOneBtnDialogForWranWithImg(this, getString(R.string.cyberpay_please_input_right_phoneNumber));
                return;
            } else if (Util.isEmpty(vercodeId)) {
                DialogCreater.showOneBtnDialogForWranWithImg(this, getString(R.string.cyberpay_please_first_input_checkCode));
                return;
            } else if (Flag == false) {
                DialogCreater.showOneBtnDialogForWranWithImg(this, getString(R.string.cyberpay_please_input_right_checkcode));
                return;
            } else if (!"0".equals(Parameters.userInfo.getSignState()) && !userAgreed) {
                DialogCreater.showOneBtnDialogForWranWithImg(this, getString(R.string.cyberpay_please_agree_user_agreement));
                return;
            } else {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("MOBILE", mobile);
                    jsonObject.put("VAID", vercodeId);
                    jsonObject.put("VANO", Util.trim(vercodeView.getVercode()));
                    // Without a user id, CSTNO is the trimmed phone number minus its first
                    // character; for example, "12345678901" gives "2345678901". Otherwise the
                    // stored user id is sent.
                    if (Util.isEmpty(Parameters.userInfo.getUserId())) { // 从这个界接着向下执行
                        jsonObject.put("CSTNO", Util.trim(mobile).substring(1));
                    } else {
                        jsonObject.put("CSTNO", Parameters.userInfo.getUserId());
                    }
                    // OPENLOGIN is "0" only when TrdSysid is the empty string and the second
                    // checkbox is still checked. Unchecking it, or any non-empty TrdSysid, sends
                    // "1".
                    if ("".equals(Parameters.userInfo.getTrdSysid())) { // 证明预留手机号不在中信客户中
                        if (citicAgreed) {
                            jsonObject.put("OPENLOGIN", "0");
                        } else {
                            jsonObject.put("OPENLOGIN", "1");
                        }
                    } else { 
                            jsonObject.put("OPENLOGIN", "1");                                        
                    }
                    // submitPhone and, when signState is not "0", updateSignState run as two
                    // separate background requests. Only submitPhone reports success through
                    // message 100; both report failure through 101.
                    submitPhone(jsonObject); // 提交到服务器修改
                } catch (JSONException e) {
                    LoggerUtil.debug(" 修改 ， " + e);
                }
                // With sign state "0" only the phone request is sent; otherwise this second
                // request is started right after it.
                if(!"0".equals(Parameters.userInfo.getSignState()))  // 如果签约状态不等于0则需要修改是否签约的状态
                {
                    JSONObject signState = new JSONObject();
                    try {
                        // The same CSTNO as the phone request.
                        signState.put("CSTNO", jsonObject.optString("CSTNO"));
                        signState.put("SIGNSTATE", "0");
                        signState.put("CHANNEL", "01");
                        updateSignState(signState); // 提交到服务器修改签约状态
                    } catch (JSONException e) {
                    }
                }
            }
        } else if (v.getId() == R.id.iv_yesorno) { // 此处写对是否同意中信异度支付的判断
            // Flips the flag and swaps the checkbox image together, so the drawn state matches
            // what confirm checks.
            if (userAgreed) {
                userAgreeCheckbox.setImageResource(R.drawable.cyberpay_blue_checkbox_unchecked);
                userAgreed = false;
            } else {
                userAgreeCheckbox.setImageResource(R.drawable.cyberpay_blue_checkbox_checked);
                userAgreed = true;
            }
        } else if (v.getId() == R.id.iv_citic_yesorno) { // 此处写对是否同意中信个人网银协议的判断
            // Same toggle for the second checkbox. Its flag only matters when TrdSysid is the
            // empty string, where it decides OPENLOGIN.
            if (citicAgreed) {
                citicCheckbox.setImageResource(R.drawable.cyberpay_blue_checkbox_unchecked);
                citicAgreed = false;
            } else {
                citicCheckbox.setImageResource(R.drawable.cyberpay_blue_checkbox_checked);
                citicAgreed = true;
            }
        } else if (v.getId() == R.id.user_deal) { // 异度支付用户协议协议
            // Opens the agreement page in CBWebviewActivity. It passes the current user id wrapped
            // as {"data":{"CSTNO":...}}, as a JSON string in the "param" extra, plus a Category
            // tag naming this screen.
            Intent newIntent = new Intent(ReplenishPhoneNumber.this, CBWebviewActivity.class);
            JSONObject param = new JSONObject();
            JSONObject data = new JSONObject();
            try {
                data.put("CSTNO", Parameters.userInfo.getUserId());
                param.put("data", data);
                newIntent.putExtra("agreement", true);
                newIntent.putExtra("Category", "ReplenishPhoneNumber"); // 标记从哪个界面进去的
                newIntent.putExtra("url", CBConstant.URL_BASE + "/html/Register.html");
                newIntent.putExtra("title", getString(R.string.cyberpay_user_protocol));
                newIntent.putExtra("param", param.toString());
                startActivity(newIntent);
            } catch (JSONException e) {
            }
        } else if (v.getId() == R.id.btn_cancel) {
            // Cancelling only asks first; retryLogin runs when the dialog's button is tapped.
            DialogCreater.showDialogForWranWithImg(this, "取消验证手机号过程将不能登录异度支付，是否重新登录？", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryLogin();
                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initUI so that its findViewById lookups find the views.
        setContentView(R.layout.cyberpay_replenish_phonenumber);
        initState();
        initUI();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean back = false;
        // Back shows the same re-login prompt as the cancel button instead of closing the screen,
        // and reports the key as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogCreater.showDialogForWranWithImg(this, "取消验证手机号过程将不能登录异度支付，是否重新登录？", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryLogin();
                }
            });
            back = true;
        } else {
            back = super.onKeyDown(keyCode, keyEvent);
        }
        return back;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forced to true on every resume, including the return from the agreement page. The box is
        // therefore always redrawn checked, and any earlier uncheck is discarded.
        userAgreed = true;
        if (userAgreed) { // 设置复选框
            userAgreeCheckbox.setImageResource(R.drawable.cyberpay_blue_checkbox_checked);
        } else {
            userAgreeCheckbox.setImageResource(R.drawable.cyberpay_blue_checkbox_unchecked);
        }
    }
}
