/*
 * Runs the personal-account login screen: the user picks a login way, enters a name, a password
 * and, when required, an image captcha, and the login button posts the request. onCreate builds
 * data and views, and onResume restores the remembered name with the shared text watcher detached.
 * The login click builds a JSON request that a worker thread sends. Worker results come back as
 * handler messages 200, 201, 300 and 301, all handled in bussnessHandlerMassage. State is shared
 * with the helper classes through package fields, the static Parameters values and the
 * CBStorageManager keys for the remembered name.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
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
import com.lanvelix.cyberpay.assist.common.manager.PayActivityManager;
import com.lanvelix.cyberpay.assist.common.util.DialogCreater;
import com.lanvelix.cyberpay.assist.common.util.ProgressDialogCreater;
import com.lanvelix.cyberpay.assist.common.util.ResponseMsgParseUtil;
import com.lanvelix.cyberpay.assist.common.util.ThreadUtil;
import com.lanvelix.cyberpay.assist.common.util.Util;
import com.lanvelix.cyberpay.assist.model.ResponseInfo;
import com.lanvelix.cyberpay.assist.model.SaveUserName;
import com.lanvelix.cyberpay.assist.model.ShowUserName;
import com.lanvelix.cyberpay.assist.ui.custom.PollDownAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人登录界面
 */
public class LoginPersonalBankActivity extends BaseActivity implements
        View.OnClickListener {
    /** 用户名/卡号/身份证登录方式弹出框 */
    private PopupWindow loginWayPopup;

    /** 用户名/卡号/身份证登录方式弹出框数据 */
    private ArrayList loginWayNames;

    /** 登录方式弹出框ListView适配器 */
    private PollDownAdapter popupAdapter;

    /** 用户名/卡号/身份证登录方式下拉按钮 */
    private LinearLayout loginWayLayout;

    /** 登录方式下拉弹出框展示ListView */
    private ListView popupListView;

    /** "记住用户名"复选框 */
    ImageView rememberCheckBox;

    /** 用户名/卡号/身份证输入框 */
    EditText loginNameEdit;

    /** 密码输入框 */
    EditText passwordEdit;

    /** 图片验证码输入框所在布局行 */
    LinearLayout checkingLayout;

    /** "登录"按钮 */
    Button loginButton;

    /** 用户名/卡号/身份证登录方式按钮 */

    TextView loginWayText;

    /** 图片验证码输入框 */
    EditText validateEdit;

    /** 图片验证码展示 */
    private ImageView validateImage;

    /** 用户名/卡号输入框清空按钮 */
    ImageButton clearButton;

    /** 标识登录是否成功 */
    private boolean loggingIn = false;

    /**
     * Message code the login worker sends on failure or exception.
     */
    private final int loginFailedWhat = 201;

    private boolean loginSucceeded = false;

    /**
     * Written by the captcha worker before it posts 300, and read by the handler's 300 branch.
     */
    Bitmap validateBitmap = null;

    private final int validateImageWhat = 300;

    /** 图片验证码请求的字段 */
    HashMap validateParams = null;

    /**
     * Holds the personalbank_* keys and the remember flag; it is assigned in initData, so it is
     * ready before onResume reads it.
     */
    CBStorageManager storage = null;

    /**
     * Full login name resolved on the login click; the save listener reads it after a successful
     * login.
     */
    String loginName = null;

    /**
     * Set by the focus listener once a sheltered name is cleared; reset in onResume and on
     * restore. While it is false, a login click that sees the sheltered text sends the stored full
     * name.
     */
    boolean loginNameEdited = false;

    private void initData() {
        // Registers this instance in the shared container under its simple class name.
        Parameters.ActivityContainer.put(
                LoginPersonalBankActivity.class.getSimpleName(), this);
        loginWayNames = new ArrayList();
        // These are the login way labels shown in the popup; onClick matches these exact strings
        // to login type codes.
        loginWayNames.add("用户名");
        loginWayNames.add("身份证");
        loginWayNames.add("卡号");
        popupListView = new ListView(getApplicationContext());
        popupListView.setDivider(null);
        popupListView.setCacheColorHint(Color.TRANSPARENT);
        validateParams = new HashMap();
        validateParams.put("h", "0");
        validateParams.put("w", "0");
        storage = CBStorageManager.getInstance();
    }

    /**
     * One shared instance, so removeTextChangedListener in onResume and in the restore listener
     * detaches exactly what was added.
     */
    LoginPersonalBankActivity$PersonalTWatcher watcher = new LoginPersonalBankActivity$PersonalTWatcher(this);

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // setContentView must run before initUI looks up views.
        this.setContentView(R.layout.cyberpay_login_personalbank_layout);
        initData();
        initUI();
    }

    @Override
    public boolean bussnessHandlerMassage(Message msg) {
        // Every message hides the progress dialog first, including captcha results.
        ProgressDialogCreater.hideProgressDialog();
        if (msg.what == 200) {
            loggingIn = true;
            // 图片验证码重置
            checkingLayout.setVisibility(View.GONE);

            this.loginSucceeded = true;
            // Registers the save listener so that a later saveUserName call persists or clears the
            // remembered name.
            SaveUserName.getInstance().setUserNameListener(new LoginPersonalBankActivity$4(this));
            // Routing example: mobile set, MOBILEVALID "0" and SIGNSTATE "0" goes to the next
            // step. A different sign state opens the agreement page. A mobile whose validity is
            // not "0" goes to phone checking. No mobile but a third-party mobile also goes to
            // phone checking with that number. Neither opens ReplenishPhoneNumber.
            if (!TextUtils.isEmpty(Parameters.userInfo.getMobile())) {
                if ("0".equals(Parameters.userInfo.getMobileValid())) {
                    if ("0".equals(Parameters.userInfo.getSignState())) {
                        Util.toNextActivity(this);
                    } else {
                        Intent intent = new Intent(this, CBWebviewActivity.class);
                        // The page receives param as {"data":{"CSTNO":userId}}.
                        JSONObject json = new JSONObject();
                        JSONObject datajson = new JSONObject();
                        try {
                            datajson.put("CSTNO", Parameters.userInfo.getUserId());
                            json.put("data", datajson);
                            intent.putExtra("agreement", true);
                            intent.putExtra("Category", "LoginPersonalBankActivity");
                            intent.putExtra("url", CBConstant.URL_BASE + "/html/Register.html");
                            intent.putExtra("title", getString(R.string.cyberpay_user_protocol));
                            intent.putExtra("param", json.toString());
                            startActivity(intent);
                        } catch (JSONException e) {
                        }
                    }
                } else {
                    String phoneNumber = Parameters.userInfo.getMobile();
                    Intent intent = new Intent(
                            LoginPersonalBankActivity.this,
                            CheckingPhoneNumberActivity.class);
                    intent.putExtra("phoneNumber", phoneNumber);
                    startActivity(intent);

                }
            } else {
                if (!TextUtils.isEmpty(Parameters.userInfo.getTrdMobile())) {
                    String phoneNumber = Parameters.userInfo.getTrdMobile();
                    Intent intent = new Intent(LoginPersonalBankActivity.this,
                            CheckingPhoneNumberActivity.class);
                    intent.putExtra("phoneNumber", phoneNumber);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(
                            LoginPersonalBankActivity.this,
                            ReplenishPhoneNumber.class);
                    startActivity(intent);
                }

            }

        } else if (msg.what == loginFailedWhat) {
            loggingIn = false;
            // A failed attempt clears the password and captcha inputs.
            passwordEdit.setText("");
            validateEdit.setText("");
            ResponseInfo responseInfo = (ResponseInfo) msg.obj;
            DialogCreater.showOneBtnDialogForErrorWithImg(this, responseInfo.toString());
            // A password-error code makes the captcha row visible and fetches a fresh image, so
            // the watcher then also requires captcha text.
            if (ResponseMsgParseUtil.isPwdErrorCode(responseInfo)) {
                checkingLayout.setVisibility(View.VISIBLE);
                loadValidateImage(validateParams);
                storage.commit();
            }
        } else if (msg.what == validateImageWhat) {
            // A new image invalidates any code typed for the old one.
            validateEdit.setText("");
            validateImage.setImageBitmap(validateBitmap);
            validateImage.setVisibility(View.VISIBLE);
        } else if (msg.what == 301){
            // Raised when the captcha fetch fails; the dialog's button re-initializes the
            // framework and logs out.
            DialogCreater.showOneBtnDialogForErrorWithImg(LoginPersonalBankActivity.this, "无法连接到服务器，请检查网络再试...",
                    new LoginPersonalBankActivity$5(this));
        }
        return true;
    }

    @Override
    protected void initUI() {
        super.initUI();
        loginButton = (Button) this.findViewById(R.id.tv_personal_bank_login);
        // Starts disabled; the text watcher enables it.
        Util.disableBtn(loginButton);
        loginButton.setOnClickListener(this);

        // 记住用户名复选框
        rememberCheckBox = (ImageView) this
                .findViewById(R.id.iv_login_personal_bank_yesorno);
        rememberCheckBox.setOnClickListener(this);
        loginNameEdit = (EditText) this
                .findViewById(R.id.et_personal_bank_login_way);
        // Clears a sheltered name on first focus.
        loginNameEdit.setOnFocusChangeListener(new LoginPersonalBankActivity$1(this));
        passwordEdit = (EditText) this
                .findViewById(R.id.et_personal_bank_password);
        loginWayLayout = (LinearLayout) this
                .findViewById(R.id.rl_login_personal_bank);
        loginWayLayout.setOnClickListener(this);
        loginWayText = (TextView) this
                .findViewById(R.id.tv_login_personal_bank_way);
        checkingLayout = (LinearLayout) this.findViewById(R.id.ll_personal_checking);
        validateImage = (ImageView) this.findViewById(R.id.tv_personal_smschecking);
        validateImage.setOnClickListener(this);
        validateEdit = (EditText) this.findViewById(R.id.et_personal_sms);

        clearButton = (ImageButton) this.findViewById(R.id.ib_Error);
        clearButton.setOnClickListener(new LoginPersonalBankActivity$2(this));
        bindKeyBoardScrollView(R.id.personal_sv);

        bindKeyBoardEditText(passwordEdit, 1, 20, true, false);
    }

    @Override
    public void onClick(View v) {
        // Every click first hides the keyboard.
        hideKeyBoard();
        if (v.getId() == R.id.iv_login_personal_bank_yesorno) {
            // Toggles the shared flag, which the watcher and the save listener both read.
            if (Parameters.personal_rememberUserName_flag) {
                rememberCheckBox
                        .setImageResource(R.drawable.cyberpay_blue_checkbox_unchecked);
                Parameters.personal_rememberUserName_flag = false;
            } else {
                rememberCheckBox
                        .setImageResource(R.drawable.cyberpay_blue_checkbox_checked);
                Parameters.personal_rememberUserName_flag = true;
            }

        } else if (v.getId() == R.id.tv_personal_bank_login) {
            // Captcha length is checked only when retPicCheckCode(1) is "1". Then exactly 4
            // trimmed characters pass, so "12a" shows a warning, clears the field and sends
            // nothing. Otherwise both empty branches fall through.
            if (Util.isEmpty(Util.retPicCheckCode(1)) || !"1".equals(Util.retPicCheckCode(1))) {

            } else if (4 == this.validateEdit.getText().toString().trim().length()) {
            } else {
                this.validateEdit.requestFocus();
                DialogCreater.showOneBtnDialogForWranWithImg(this,
                        getString(R.string.cyberpay_input_picture_number_error));
                this.validateEdit.setText("");
                return;
            }
            // The placeholder means no login way was picked.
            String result = Util.trimAll(loginWayText.getText().toString());
            if (result.equals("请选择登录方式")) {
                DialogCreater
                        .showOneBtnDialogForWranWithImg(this,
                                getString(R.string.cyberpay_login_way));

                return;
            }

            loginName = loginNameEdit.getText().toString().trim();
            String sheltered = Util.shelterUserName(storage.getString("personalbank_logintype", ""), storage.getString("personalbank_username", ""));
            // Example: a remembered name whose sheltered form is shown and untouched sends the
            // stored full name instead of the displayed text.
            if (!loginNameEdited && sheltered.equals(loginName)) {
                loginName = storage.getString("personalbank_username");
            }
            // The password is read from the field's tag, not from its visible text.
            String pwd = passwordEdit.getTag().toString().trim();

            JSONObject requestObject = new JSONObject();
            try {
                requestObject.put("TRDSYSID", "9999");
                requestObject.put("WEBADDR", CBFramework.getInstance().getBindKey());
                requestObject.put("CHANNEL", "01");
                Parameters.userInfo.setTrdSysid("9999");
                // VALIDATE is empty unless the captcha is required.
                if (Util.isEmpty(Util.retPicCheckCode(1)) || !"1".equals(Util.retPicCheckCode(1))) {
                    requestObject.put("VALIDATE", "");
                } else {
                    requestObject.put("VALIDATE", this.validateEdit.getText().toString().trim());
                }
                // Label to LGNTYPE: 用户名 is "02", 身份证 "03", 卡号 "04". The same code goes to
                // userInfo, which the save listener stores. Any other label adds neither LGNTYPE
                // nor LGNNAME.
                if (result.equals("用户名")) {
                    requestObject.put("LGNTYPE", "02");
                    requestObject.put("LGNNAME", loginName);
                    Parameters.userInfo.setLoginType("02");
                    Parameters.userInfo.setLgnName(loginName);
                } else if (result.equals("身份证")) {
                    requestObject.put("LGNTYPE", "03");
                    requestObject.put("LGNNAME", loginName);
                    Parameters.userInfo.setLoginType("03");
                    Parameters.userInfo.setLgnName(loginName);
                } else if (result.equals(Util
                        .trimAll("卡号"))) {
                    requestObject.put("LGNTYPE", "04");
                    requestObject.put("LGNNAME", loginName);
                    Parameters.userInfo.setLoginType("04");
                    Parameters.userInfo.setLgnName(loginName);
                }
                requestObject.put("PWD", pwd);
                Parameters.userInfo.setPwd(pwd);
                // The request goes out with PWD; the worker strips it only from its log copy.
                login(requestObject);
            } catch (Exception e) {

            }
        } else if (v.getId() == R.id.rl_login_personal_bank) {
            // A new popup is built each time, as wide as the way row and focusable.
            loginWayPopup = new PopupWindow(popupListView,
                    loginWayLayout.getWidth(), LayoutParams.FILL_PARENT, true);
            // The adapter gets the current remember flag and the show-name listener registered in
            // onResume.
            popupAdapter = new PollDownAdapter(this, loginWayNames,
                    loginWayText, loginWayPopup, loginNameEdit, passwordEdit,
                    rememberCheckBox, Parameters.personal_rememberUserName_flag,
                    LoginPersonalBankActivity.class,
                    ShowUserName.getInstance().getShowUserNameListener());

            popupListView.setAdapter(popupAdapter);
            loginWayPopup.setBackgroundDrawable(new ColorDrawable(0));
            // Drops below the row, shifted up 4 pixels.
            loginWayPopup.showAsDropDown(loginWayLayout, 0, -4);
        } else if (v.getId() == R.id.tv_personal_smschecking) {
            // Tapping the image fetches a new one.
            loadValidateImage(validateParams);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        // Back finishes this screen, calls payFalseCallback with "03", closes every activity held
        // by PayActivityManager, and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // finish current activity
            finish();
            Util.payFalseCallback("03");
            PayActivityManager.getInstance().finishAllActivity();
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    /**
     * Runs off the UI thread. The result comes back as message 300, or 301 on a null bitmap or a
     * failure.
     */
    private void loadValidateImage(final HashMap params) {
        ThreadUtil.run(new LoginPersonalBankActivity$7(this, params));
    }

    private void login(final JSONObject json) {
        // The dialog is shown before the worker starts, and the handler hides it on any reply.
        ProgressDialogCreater.showProgressDialog(this, "登录中，请稍候", null, false);
        ThreadUtil.run(new LoginPersonalBankActivity$6(this, json));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 恢复记住的用户名内容

        loginNameEdit.removeTextChangedListener(watcher);
        // The watcher is detached from all four inputs during restore and reattached at the end,
        // so restored text neither unchecks remember nor changes the button.
        passwordEdit.removeTextChangedListener(watcher);
        loginWayText.removeTextChangedListener(watcher);
        validateEdit.removeTextChangedListener(watcher);
        // A fresh resume treats any sheltered name as unedited.
        this.loginNameEdited = false;
        loginNameEdit.setHint(getString(R.string.cyberpay_login_way));
        // The captcha row is shown and loaded only when retPicCheckCode(1) is "1".
        if (Util.isEmpty(Util.retPicCheckCode(1)) || !"1".equals(Util.retPicCheckCode(1))) {
        } else {
            // 设置图片验证码
            checkingLayout.setVisibility(View.VISIBLE);
            loadValidateImage(validateParams);
        }
        // The flag is reloaded from storage, default false, on every resume.
        Parameters.personal_rememberUserName_flag = storage.getBoolean("personal_rememberUserName_flag", false);
        if (Parameters.personal_rememberUserName_flag) {
            rememberCheckBox
                    .setImageResource(R.drawable.cyberpay_blue_checkbox_checked);
            loginWayText.setText(storage.getString(
                    "personalbank_way", "请选择登录方式"));
            String name = storage.getString("personalbank_username",
                    "");
            String id = storage.getString("personalbank_logintype",
                    "");
            // The field shows the sheltered form of the stored name, computed from the stored
            // login type.
            String sheltered = Util.shelterUserName(id, name);
            loginNameEdit.setText(sheltered);

        } else {
            rememberCheckBox
                    .setImageResource(R.drawable.cyberpay_blue_checkbox_unchecked);
            loginWayText.setText(getString(R.string.cyberpay_login_way));
            loginNameEdit.setText("");

        }
        // From here on the watcher may uncheck remember when the name changes.
        restoreDone = true;
        // Registers the restore listener that the login-way popup adapter receives.
        ShowUserName.getInstance().setShowUserNameListener(new LoginPersonalBankActivity$3(this));
        loginNameEdit.addTextChangedListener(watcher);
        passwordEdit.addTextChangedListener(watcher);
        loginWayText.addTextChangedListener(watcher);
        validateEdit.addTextChangedListener(watcher);

    }

    /**
     * Gates the watcher's uncheck logic; it stays false until onResume first completes the
     * restore.
     */
    boolean restoreDone = false;
}
