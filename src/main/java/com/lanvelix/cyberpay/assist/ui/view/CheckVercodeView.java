/*
 * A compound view that asks the backend for a verification code and collects it in an input field.
 * A click on its button checks the receiver (a linked EditText or a preset value) as an email or a
 * mobile number, according to the channel. It then disables the button, starts a 60-second
 * countdown and calls PECPGDNY or PECPGDYN on a worker thread. Results come back through a Handler
 * whose callback is this view's handleMessage: success passes the server VAID to the
 * VercodeListener, and failure passes an empty string, shows an error and resets the button. For
 * SMS, an SmsDBObserver watches the SMS provider, fills in the code it reads and is then
 * unregistered. canceled() stops the timer and the observer and silences any later messages.
 */
package com.lanvelix.cyberpay.assist.ui.view;

import android.content.ContentResolver;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvelix.cbframework.CBFramework;
import com.lanvelix.cbframework.R;
import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.common.manager.FrameworkManager;
import com.lanvelix.cyberpay.assist.common.util.DialogCreater;
import com.lanvelix.cyberpay.assist.common.util.LoggerUtil;
import com.lanvelix.cyberpay.assist.common.util.ProgressDialogCreater;
import com.lanvelix.cyberpay.assist.common.util.SmsDBObserver;
import com.lanvelix.cyberpay.assist.common.util.ThreadUtil;
import com.lanvelix.cyberpay.assist.common.util.Util;
import com.lanvelix.cyberpay.assist.model.ResponseInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类继承LinearLayout;实现短信获取验证码，邮箱获取验证码
 */
public class CheckVercodeView extends LinearLayout implements Handler.Callback {
    /**
     * While the countdown runs this button shows the seconds left; afterwards it gets btnText
     * back.
     */
    Button getCodeButton;
    /**
     * When set, its text is read on every click and replaces receiverValue.
     */
    EditText receiverEditText = null;
    /**
     * receiverValue is the mobile number or email sent to the backend. btnText is the label
     * restored after the countdown or an error; when it is empty, the cyberpay_common_get_vercode
     * string is used instead.
     */
    String receiverValue, btnText;
    private EditText codeInput;
    private TextView labelView;
    /**
     * Result of the last successful request. Its vaid is what the listener receives.
     */
    private Vercode vercode;
    private VercodeListener vercodeListener;
    private CountDownTimer countDownTimer;
    /**
     * Set only by canceled() and never cleared. Once it is true, handleMessage drops every
     * message.
     */
    private boolean canceled;

    /**
     * Message codes shared on one handler, so they must differ from each other and from
     * WHAT_MSG_GET_SMSCODE_OK. progressWhat shows the progress dialog, and successWhat or
     * errorWhat hide it.
     */
    int successWhat = 100;
    int errorWhat = 101;
    int progressWhat = 900;

    public final static String SMS_TEMPLATE_REGISTER = "0001";
    public final static String SMS_TEMPLATE_RESETPWD = "0002";
    public final static String SMS_TEMPLATE_CHANGE_MOBILE = "0003";
    public final static String SMS_TEMPLATE_OPEN_PENNY = "0004";
    public final static String SMS_TEMPLATE_CHANGE_PAY_LIMIT = "0005";
    public final static String SMS_TEMPLATE_CARD_PAY = "0006";
    public final static String SMS_TEMPLATE_CARD_CTOC = "0007";

    /**
     * Handler(this) delivers messages to handleMessage on the looper of the thread that
     * constructed the view, so worker threads never touch the widgets directly.
     */
    Handler handler = new Handler(this);
    /**
     * Selects the SMS path by default. Any value other than CHANNEL_EMAIL also takes the SMS path.
     */
    String channel = CHANNEL_MOBILE;
    /**
     * mobileEmptyMsg can be replaced through setInputErrorMsg; emailEmptyMsg has no setter.
     */
    String mobileEmptyMsg = "请输入手机号";
    String emailEmptyMsg = "请先输入邮箱地址";

    // 短信码接口传递的参数列表
    Map smsRequestParameters = new HashMap();

    public static String CHANNEL_MOBILE = "1";
    public static String CHANNEL_EMAIL = "2";

    // 短信监听读到验证码时发送的消息
    public static int WHAT_MSG_GET_SMSCODE_OK = 10001;
    /**
     * Created on the first SMS request with this view's handler, then reused for later requests.
     */
    SmsDBObserver smsObserver = null;
    ContentResolver contentResolver = null;

    Context context;

    /**
     * Both constructors build the child layout at once, so every widget exists before any setter
     * is called.
     */
    public CheckVercodeView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CheckVercodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Inflates the layout without a parent, looks up its widgets, wires the button and then adds
     * the layout as this view's child.
     */
    private void initView() {

        // Kept for registering and unregistering the SMS observer.
        contentResolver = context.getContentResolver();

        initRequestParameters();
        LinearLayout container = (LinearLayout) LinearLayout.inflate(
                context, R.layout.cyberpay_common_check_vercode, null);
        codeInput = (EditText) container
                .findViewById(R.id.id_common_check_vercode_edt_input_code);
        getCodeButton = (Button) container
                .findViewById(R.id.id_common_check_vercode_btn_get_code);
        labelView = (TextView) container.findViewById(R.id.txt_card_sms);
        getCodeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A linked EditText takes precedence over a value given through setRcvObj(String).
                if (receiverEditText != null) {
                    receiverValue = receiverEditText.getText().toString();
                }
                // An empty receiver only shows the prompt for the current channel; no request is
                // sent and the button stays enabled.
                if (Util.isEmpty(receiverValue)) {
                    if (CHANNEL_EMAIL.equals(channel)) {
                        DialogCreater.showOneBtnDialogForWranWithImg(context,
                                emailEmptyMsg);
                    } else {
                        DialogCreater.showOneBtnDialogForWranWithImg(context,
                                mobileEmptyMsg);
                    }
                } else {
                    if (CHANNEL_EMAIL.equals(channel)) {
                        if (!Util.isEmail(receiverValue)) {
                            DialogCreater
                                    .showOneBtnDialogForWranWithImg(
                                            context,
                                            context.getString(R.string.cyberpay_notice_msg_email_is_empty));
                        } else {
                            // The email path never registers the SMS observer.
                            disableGetCodeButton();
                            startCountDown();
                            requestEmailVercode();
                        }
                    } else {

                        if (!Util.isMobile(receiverValue)) {
                            DialogCreater
                                    .showOneBtnDialogForWranWithImg(
                                            context,
                                            context.getString(R.string.cyberpay_pay_error_mobilefalse));

                        } else {
                            disableGetCodeButton();

                            if (smsObserver == null) {
                                smsObserver = new SmsDBObserver(
                                        contentResolver, handler);
                            }
                            // The shared static send time is refreshed on every SMS request,
                            // before the observer is registered.
                            SmsDBObserver.sendTime = System.currentTimeMillis();
                            // Unregistering first keeps the single observer from being registered
                            // twice when the button is pressed again after a countdown ends.
                            unregisterSmsObserver();
                            contentResolver
                                    .registerContentObserver(
                                            SmsDBObserver.smsUri,
                                            true,
                                            smsObserver);
                            LoggerUtil.warn(
                                    "registerContentObserver",
                                    "registerContentObserver");

                            // The countdown starts before the response arrives; an error response
                            // cancels it and re-enables the button.
                            startCountDown();
                            requestSmsVercode();

                        }
                    }
                }
            }
        });
        addView(container);
    }

    /**
     * Seeds three keys with empty strings. Every entry in this map, including ones callers add
     * through getSmsRequestParameters, is copied into the SMS request after CSTNO, MOBILE, NAME
     * and SEX. So a caller entry with one of those names overwrites that field.
     */
    private void initRequestParameters() {
        smsRequestParameters.put("LABLENO", "");
        smsRequestParameters.put("SHOP", "");
        smsRequestParameters.put("AMT", "");
    }

    /**
     * The timer is built once (60000 ms with 1000 ms ticks) and restarted by start() on later
     * clicks. canceled() and error responses null it, so the next call builds a fresh one. For
     * example, a tick at 45300 ms left shows 45, because the division truncates.
     */
    final void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeStr = context
                            .getString(
                                    R.string.cyberpay_pay_common_card_getsms_time,
                                    String.valueOf(millisUntilFinished / 1000));
                    getCodeButton.setText(timeStr);
                }

                @Override
                public void onFinish() {
                    enableGetCodeButton();
                    if (Util.isEmpty(btnText)) {
                        btnText = context
                                .getString(R.string.cyberpay_common_get_vercode);
                    }
                    getCodeButton.setText(btnText);
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * The guard makes repeated calls harmless, and setPressed(true) keeps the pressed look while
     * the button is disabled.
     */
    final void disableGetCodeButton() {
        if (getCodeButton != null && getCodeButton.isEnabled()) {
            getCodeButton.setEnabled(false);
            getCodeButton.setPressed(true);
        }
    }

    final void enableGetCodeButton() {
        if (getCodeButton != null && !getCodeButton.isEnabled()) {
            getCodeButton.setEnabled(true);
            getCodeButton.setPressed(false);
        }
    }

    /**
     * Runs on a worker thread via ThreadUtil and first posts progressWhat so the progress dialog
     * appears on the handler thread. A successful response posts successWhat carrying the VAID and
     * returns. A failed response or a JSONException posts errorWhat carrying the ResponseInfo.
     */
    final void requestSmsVercode() {
        ThreadUtil.run(new Runnable() {

            @Override
            public void run() {

                ResponseInfo ri = new ResponseInfo();
                JSONObject response = null;
                try {
                    handler.sendEmptyMessage(progressWhat);

                    JSONObject request = new JSONObject();
                    // Without a user id, CSTNO is the trimmed receiver minus its first character,
                    // e.g. "18612345678" becomes "8612345678".
                    if (Util.isEmpty(Parameters.userInfo.getUserId())) {
                        // 无用户号时，去掉号码首位字符作为客户号
                        request.put("CSTNO",
                                Util.trim(receiverValue).substring(1));
                    } else {
                        request.put("CSTNO",
                                Parameters.userInfo.getUserId());
                    }
                    request.put("MOBILE", Util.trim(receiverValue)); // 手机号
                    request.put("NAME", Util.trim(receiverValue)); // 客户姓名,这里没有所以填的手机
                    request.put("SEX", "A"); // 性别

                    // 短信验证码接口传来的参数
                    if (smsRequestParameters != null) {
                        // Both keys and values are cast to String, so callers must put only
                        // Strings into the parameter map.
                        Set keySet = smsRequestParameters.keySet();
                        Iterator i = keySet.iterator();
                        String keyName;
                        while (i.hasNext()) {
                            keyName = (String) i.next();
                            request.put(keyName,
                                    Util.trim((String) smsRequestParameters
                                            .get(keyName)));
                        }
                    }

                    LoggerUtil.warn("获取验证码接口请求:", "" + request);
                    // A blocking call, which is why it runs off the handler thread.
                    response = FrameworkManager.requestBL(request, "PECPGDYN");
                    LoggerUtil.warn("获取验证码接口响应:", "" + response);
                    ri = FrameworkManager.getResponseInfo(response);
                    // If the response succeeds but VAID is missing, getString throws
                    // JSONException. The code then falls through to the error message, with the
                    // ResponseInfo already parsed from this response.
                    if (ri.isSuccsess()) {
                        Vercode vc = new Vercode();
                        vc.vaid = response.getString("VAID");
                        Message msg = handler.obtainMessage();
                        msg.obj = vc;
                        msg.what = successWhat;
                        handler.sendMessage(msg);
                        return;
                    }
                } catch (JSONException e) {
                }
                // The ResponseInfo carried here is either the parsed failure or, when parsing
                // never happened, the freshly built default.
                Message msg = handler.obtainMessage();
                msg.what = errorWhat;
                msg.obj = ri;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Same flow as the SMS request but with service PECPGDNY. CSTNO is always the user id, and the
     * email is sent untrimmed.
     */
    final void requestEmailVercode() {
        ThreadUtil.run(new Runnable() {

            @Override
            public void run() {

                ResponseInfo ri = new ResponseInfo();
                JSONObject response = null;
                try {
                    handler.sendEmptyMessage(progressWhat);

                    JSONObject request = new JSONObject();
                    request.put("CSTNO", Parameters.userInfo.getUserId());
                    request.put("EMAIL", receiverValue);
                    response = FrameworkManager
                            .requestBL(request, "PECPGDNY");
                    ri = FrameworkManager.getResponseInfo(response);
                    if (ri.isSuccsess()) {
                        Vercode vc = new Vercode();
                        vc.vaid = response.getString("VAID");
                        Message msg = handler.obtainMessage();
                        msg.obj = vc;
                        msg.what = successWhat;
                        handler.sendMessage(msg);
                        return;
                    }
                } catch (JSONException e) {
                }
                Message msg = handler.obtainMessage();
                msg.what = errorWhat;
                msg.obj = ri;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Does nothing until the first SMS request has created the observer.
     */
    private void unregisterSmsObserver() {
        if (smsObserver != null) {
            contentResolver.unregisterContentObserver(smsObserver);
            LoggerUtil.warn(
                    "unregisterContentObserver",
                    "unregisterContentObserver");
        }
    }

    /**
     * The host should call this when the view goes away. Worker results that arrive later are then
     * ignored, and the timer is dropped so any later countdown starts from a new instance.
     */
    public void canceled() {
        this.canceled = true;
        unregisterSmsObserver();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 得到验证码输入框
     * 
     * @return 验证码输入框
     */
    public EditText getCodeInput() {
        return codeInput;
    }

    /**
     * 得到短信验证码请求接口中的参数Map
     * 
     * @return 短信验证码请求接口中的参数Map
     */
    public Map getSmsRequestParameters() {
        return smsRequestParameters;
    }

    /**
     * 得到验证码输入框中的文本
     * 
     * @return 验证码输入框中的文本
     */
    public String getVercode() {
        // Returns what is in the field, whether the user typed it or the SMS observer filled it
        // in.
        return codeInput.getText().toString();
    }

    /**
     * 得到验证码输入框
     * 
     * @return 验证码输入框
     */
    public EditText getVercodeEditText() {
        return codeInput;
    }

    /**
     * Always returns true, so no other handling follows, even for ignored or unknown codes.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (!canceled) {
            if (msg.what == successWhat) {
                ProgressDialogCreater.hideProgressDialog();
                if (msg.obj != null) {
                    // If obj is null, the previous result is kept and passed on again.
                    vercode = (Vercode) msg.obj;
                }
                if (vercodeListener != null) {
                    vercodeListener.onGeted(vercode.vaid);
                }
            } else if (msg.what == WHAT_MSG_GET_SMSCODE_OK) { // 短信监听读到的验证码
                // obj is the code string read by the observer. Unregistering right after means
                // later SMS messages cannot overwrite it.
                codeInput.setText((String) msg.obj);
                unregisterSmsObserver();
            } else if (msg.what == errorWhat) {
                ProgressDialogCreater.hideProgressDialog();
                if (vercodeListener != null) {
                    vercodeListener.onGeted("");
                }
                // A failed request also stops listening for incoming SMS.
                unregisterSmsObserver();

                final ResponseInfo ri = (ResponseInfo) msg.obj;
                // For code CPFO010 in either field, the dialog's button reinitializes the
                // framework and logs out. The countdown keeps running in that case.
                if ("CPFO010".equals(ri.getRetCode())
                        || "CPFO010".equals(ri.getRespCode())) {
                    DialogCreater.showOneBtnDialogForErrorWithImg(context,
                            ri.getRetMsg(), new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 重新初始化框架并注销
                                    CBFramework.getInstance().reInitialization();
                                    Util.logout(context);
                                }
                            });
                } else {
                    // Any other error shows the whole ResponseInfo text and resets the button at
                    // once by discarding the timer.
                    DialogCreater.showOneBtnDialogForErrorWithImg(context,
                            ri.toString());
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    enableGetCodeButton();
                    if (Util.isEmpty(btnText)) {
                        btnText = context
                                .getString(R.string.cyberpay_common_get_vercode);
                    }
                    getCodeButton.setText(btnText);
                }
            } else if (msg.what == progressWhat) {
                // The dialog shown here is hidden again by the success or error branch.
                ProgressDialogCreater.showProgressDialog(context);
            }
        }
        return true;
    }

    /**
     * 设置按键文字
     * 
     * @param btnText
     */
    public void setBtnText(String btnText) {
        // Updates both the stored label and the current text. During a countdown, the next tick
        // overwrites the visible text until the countdown finishes.
        this.btnText = btnText;
        getCodeButton.setText(btnText);

    }

    /**
     * 设置验证码输入框的提示文字
     * 
     * @param hint
     */
    public void setEDTHint(int hint) {
        this.codeInput.setHint(hint);
    }

    /**
     * 设置输入框错误提示信息
     * 
     * @param inputErrorMsg
     */
    public void setInputErrorMsg(String inputErrorMsg) {
        // Changes only the empty-mobile prompt; the empty-email prompt stays as it is.
        this.mobileEmptyMsg = inputErrorMsg;
    }

    /**
     * 设置获得验证码的回调接口
     * 
     * @param vercodeListener
     *            获得验证码的回调接口
     */
    public void setOnVercodeListener(VercodeListener vercodeListener) {
        this.vercodeListener = vercodeListener;
    }

    /**
     * 设置手机号输入框
     * 
     * @param editText
     *            手机号输入框
     */
    public void setRcvObj(EditText editText) {
        // Its text is read at each click and replaces any value passed to the String overload.
        this.receiverEditText = editText;
    }

    /**
     * 设置短信接收者的值
     * 
     * @param value
     *            短信接收者的值
     */
    public void setRcvObj(String value) {
        this.receiverValue = value;
    }

    /**
     * 设置验证码通道
     * 
     * @param channel
     *            验证码通道
     */
    public void setVercodeChannel(String channel) {
        // Also switches the label text, so call it after construction whenever email is wanted.
        this.channel = channel;
        if (CHANNEL_EMAIL.equals(channel)) {
            setVercodeLabel(context
                    .getString(R.string.cyberpay_common_vercode_label_email));
        } else {
            setVercodeLabel(context
                    .getString(R.string.cyberpay_common_vercode_label));
        }
    }

    /**
     * 设置验证码标签的显示状态
     * 
     * @param stat
     *            标签显示状态;0显示，1 不可见 ,2 不占布局
     */
    public void setVercodeLabel(int stat) {
        // Values other than 0, 1 and 2 leave the visibility unchanged.
        if (stat == 0) {
            labelView.setVisibility(VISIBLE);
        } else if (stat == 1) {
            labelView.setVisibility(INVISIBLE);
        } else if (stat == 2) {
            labelView.setVisibility(GONE);
        }
    }

    /**
     * 设置验证码标签的文本
     * 
     * @param labelText
     *            标签文本
     */
    public void setVercodeLabel(String labelText) {
        labelView.setText(labelText);
    }

    /**
     * 获得验证码的回调接口：vercodeId 为服务端返回的 VAID，请求失败时为空串
     */
    public interface VercodeListener {
        void onGeted(String vercodeId);
    }

    /**
     * 验证码请求的结果
     */
    static class Vercode {
        /**
         * The VAID returned by the backend.
         */
        String vaid;
    }
}
