/*
 * Collects an optional nickname and email after login and sends them to the server. Two text
 * watchers recompute validMask on each keystroke to enable the confirm button. onClick recomputes
 * it with warnings, builds a request whose NICKNAME and EMAIL fields depend on the mask, and hands
 * it to submitData. submitData runs the "UUUSRMOD" request on a background thread and reports back
 * as message 100 or 101, which bussnessHandlerMassage turns into the success dialog of confirm or
 * an error dialog. Ignore, reached from the ignore link or the back key, skips submission.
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
import android.widget.TextView;

import com.lanvelix.cbframework.R;
import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.common.manager.FrameworkManager;
import com.lanvelix.cyberpay.assist.common.util.DialogCreater;
import com.lanvelix.cyberpay.assist.common.util.DialogWrap;
import com.lanvelix.cyberpay.assist.common.util.LoggerUtil;
import com.lanvelix.cyberpay.assist.common.util.MyTextWatcher;
import com.lanvelix.cyberpay.assist.common.util.ProgressDialogCreater;
import com.lanvelix.cyberpay.assist.common.util.ThreadUtil;
import com.lanvelix.cyberpay.assist.common.util.Util;
import com.lanvelix.cyberpay.assist.model.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplenishDataActivity extends BaseActivity implements OnClickListener {

    EditText nicknameEdit, emailEdit;
    Button   confirmBtn;
    private TextView ignoreText;
    private TextView titleText;
    String           email;         // EditText获取的邮箱地址
    String           nickname;      // EditText获取的昵称
    /**
     * Sum of which fields passed validation: 1 for the nickname and 2 for the email, so 0 means
     * neither and 3 means both. Both the text watcher and onClick write it.
     */
    int              validMask;
    private DialogWrap dialogWrap = null;

    private void initState() {
        // Registers this screen in the shared container that confirm later passes to
        // Util.clearActivityContainer.
        Parameters.ActivityContainer.put("ReplenishDataActivity", this);
        dialogWrap = new DialogWrap(this);
    }

    /**
     * Shows the progress dialog here on the UI thread, and bussnessHandlerMassage hides it for
     * either result message. Any failure falls through to message 101 with whatever ResponseInfo
     * was reached, whether it is a non-success response or an exception from the request or
     * parsing. That ResponseInfo is a fresh empty one if requestBL threw.
     */
    private void submitData(final JSONObject jsonObject) {
        ProgressDialogCreater.showProgressDialog(ReplenishDataActivity.this);
        ThreadUtil.run(new Runnable() {
            public void run() {
                ResponseInfo responseInfo = new ResponseInfo();
                try {
                    JSONObject json = FrameworkManager.requestBL(jsonObject, "UUUSRMOD");
                    LoggerUtil.debug("   输入  的内容 为：:" + jsonObject);
                    LoggerUtil.debug("   返回  的内容 为：:" + json);
                    responseInfo = FrameworkManager.getResponseInfo(json);
                    if (responseInfo.isSuccsess()) {
                        // The shared user info changes only after server success. nickname and
                        // email hold the trimmed text read at the last click or keystroke, so a
                        // field left blank is stored as an empty string.
                        Parameters.userInfo.setNickName(nickname);
                        Parameters.userInfo.setEmail(email);
                        Parameters.userInfo.setNicknameChannel("01");
                        // The return skips the 101 message below, so a success sends 100 and not
                        // 101.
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

    /**
     * Leaves without submitting: a tap on the success dialog opens DealModelActivity and finishes
     * only this activity. confirm, by contrast, also clears the activity container and may route
     * to PromoteOpenbusiness. The DialogWrap argument is not read.
     */
    public void Ignore(DialogWrap diw) {
        DialogCreater.showDialogForSuccWithImg(this, getString(R.string.cyberpay_citic_login_success_dialog), new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(ReplenishDataActivity.this, DealModelActivity.class));
                ReplenishDataActivity.this.finish();
            }
        });
    }

    // 处理消息
    @Override
    public boolean bussnessHandlerMassage(Message msg) {
        // Every message here follows a showProgressDialog in submitData, so the spinner is hidden
        // before either branch.
        ProgressDialogCreater.hideProgressDialog();
        switch (msg.what) {

            case 100: { // 解析内容成功了
                LoggerUtil.debug("解析内容成功了    补充  资料  界面   ");
                confirm(dialogWrap);
            }
                break;
            case 101: { // 解析内容 失败 了 了
                // msg.obj is the ResponseInfo passed to sendMsg, and its toString is shown as the
                // error text.
                DialogCreater.showOneBtnDialogForErrorWithImg(this, ((ResponseInfo) msg.obj).toString());
                LoggerUtil.debug("解析内容   失败 了 了  了");
            }
                break;
            default:
                break;
        }
        return true;
    }

    // --------------------对话框
    public void confirm(DialogWrap diw) {
        // On tap, allows user operations and routes by the shared user info. A sign channel of
        // "01" together with open-login "1" goes to PromoteOpenbusiness, and any other
        // combination, such as "01" with "0", goes to DealModelActivity. Both routes then clear
        // the activity container.
        DialogCreater.showDialogForSuccWithImg(this, getString(R.string.cyberpay_citic_login_success_dialog), new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Parameters.allowControl = true;
                if ("01".equals(Parameters.userInfo.getSignChanel()) && "1".equals(Parameters.userInfo.getOpenLogin())) {
                    // 表示预留手机号在中信银行 这可以登录,到“开通界面”
                    Intent intent = new Intent(ReplenishDataActivity.this, PromoteOpenbusiness.class);
                    startActivity(intent);
                    Util.clearActivityContainer(Parameters.ActivityContainer);
                } else {
                    startActivity(new Intent(ReplenishDataActivity.this, DealModelActivity.class));
                    Util.clearActivityContainer(Parameters.ActivityContainer);
                }
            }
        });
    }

    @Override
    protected void initUI() {
        super.initUI();
        titleText = (TextView) findViewById(R.id.id_common_header_txt_title);
        titleText.setText(R.string.cyberpay_replenish_data);
        confirmBtn = (Button) findViewById(R.id.tv_replenishdata_confirm);
        // Starts disabled, and ReplenishTWatcher enables it once either field holds a valid value.
        Util.disableBtn(confirmBtn);
        confirmBtn.setOnClickListener(this);
        // 忽略。
        ignoreText = (TextView) findViewById(R.id.tv_replenishdata_ignore);
        ignoreText.setOnClickListener(this);
        nicknameEdit = (EditText) findViewById(R.id.et_replenishdata_nickname);
        // Each field gets its own watcher, but both watchers read both fields, so typing in either
        // one re-evaluates the whole form.
        nicknameEdit.addTextChangedListener(new ReplenishTWatcher());
        emailEdit = (EditText) findViewById(R.id.et_replenishdata_email);
        emailEdit.addTextChangedListener(new ReplenishTWatcher());
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_replenishdata_confirm) {
            // Reset because the watcher also writes validMask; recomputing it here from the
            // current text keeps a stale value from deciding the request.
            validMask = 0;
            nickname = nicknameEdit.getText().toString().trim();
            email = emailEdit.getText().toString().trim();
            // A blank field is optional and adds nothing. A non-blank invalid one clears that
            // field, focuses it and aborts the whole submission.
            if (!TextUtils.isEmpty(nickname)) {
                if (!Util.isNickName(nickname)) {
                    DialogCreater.showOneBtnDialogForWranWithImg(this, getString(R.string.cyberpay_notice_msg_nickName_not_all_number));
                    nicknameEdit.setText("");
                    nicknameEdit.requestFocus();
                    return;
                }
                ++validMask;
            }
            if (!TextUtils.isEmpty(email)) {
                if (!Util.isEmail(email)) {
                    DialogCreater.showOneBtnDialogForWranWithImg(this, getString(R.string.cyberpay_notice_msg_no_email));
                    emailEdit.setText("");
                    emailEdit.requestFocus();
                    return;
                }
                validMask += 2;
            }
            // Both fields are blank, so there is nothing to send and the user is prompted instead.
            if (validMask == 0) {
                DialogCreater.showOneBtnDialogForWranWithImg(this, getString(R.string.cyberpay_please_input_data));
                nicknameEdit.requestFocus();
                return;
            } else {
                // The phone number and CSTNO come from extras on the Intent that started this
                // screen.
                String phoneNumber = getIntent().getStringExtra("phone_number");
                // 提交服务器前，把需要的数据都打包
                String CSTNO = getIntent().getStringExtra("CSTNO");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("CSTNO", CSTNO);
                    jsonObject.put("MOBILE", phoneNumber);
                    jsonObject.put("MOBILELOGIN", "0");
                    jsonObject.put("MOBILEVALID", "0");
                    jsonObject.put("EMAILVALID", "1");
                    jsonObject.put("CHANNEL", "01");
                    // The mask picks which fields carry data, and the other side is sent as empty
                    // strings. Example: a valid nickname "abc" with a blank email gives 1, so
                    // NICKNAME is "abc", NICKNAMELOGIN is "0", and EMAIL and EMAILLOGIN are "".
                    if (validMask == 1) {
                        jsonObject.put("NICKNAME", nickname);
                        jsonObject.put("NICKNAMELOGIN", "0");
                        jsonObject.put("EMAIL", "");
                        jsonObject.put("EMAILLOGIN", "");
                    } else if (validMask == 2) {
                        jsonObject.put("NICKNAME", "");
                        jsonObject.put("NICKNAMELOGIN", "");
                        jsonObject.put("EMAIL", email);
                        jsonObject.put("EMAILLOGIN", "1");
                    } else if (validMask == 3) {
                        jsonObject.put("NICKNAME", nickname);
                        jsonObject.put("NICKNAMELOGIN", "0");
                        jsonObject.put("EMAIL", email);
                        jsonObject.put("EMAILLOGIN", "1");
                    }
                    // Called inside the try, so the request only goes out once every field has
                    // been put.
                    submitData(jsonObject);
                } catch (JSONException e) {
                }
            }
        } else if (v.getId() == R.id.tv_replenishdata_ignore) {
            Ignore(dialogWrap);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initUI so that its findViewById lookups find the views.
        setContentView(R.layout.cyberpay_replenish_data_layout);
        initState();
        initUI();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not close the screen; it shows the same dialog as the ignore link and reports
        // the key as handled.
        boolean back = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Ignore(dialogWrap);
            back = true;
        } else {
            back = super.onKeyDown(keyCode, event);
        }
        return back;
    }

    /**
     * Repeats the checks in onClick silently, without warnings or clearing fields, only to toggle
     * the confirm button.
     */
    class ReplenishTWatcher extends MyTextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            validMask = 0;
            nickname = nicknameEdit.getText().toString().trim();  //再次获取一下值
            email = emailEdit.getText().toString().trim();

            if (!TextUtils.isEmpty(nickname) && Util.isNickName(nickname)) ++validMask;
            else validMask += 0;
            if (!TextUtils.isEmpty(email) && Util.isEmail(email)) validMask += 2;
            else validMask += 0;

            // Enabled when at least one field is valid; a non-blank invalid other field is then
            // caught by the warnings in onClick.
            if (validMask > 0) Util.enableBtn(confirmBtn);
            else Util.disableBtn(confirmBtn);
        }
    }
}
