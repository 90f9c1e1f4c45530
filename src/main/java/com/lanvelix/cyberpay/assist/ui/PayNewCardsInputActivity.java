/*
 * Collects the payment password, bank-reserved mobile number and SMS verification code for the
 * card held in the static Parameters.CurrentBankInfo, with options to save it as a common card and
 * to open small quick pay. onCreate resets the two option flags, binds views in initUI and then
 * wires listeners and card text in initCardInfo. onResume attaches the secure keyboard and
 * re-enables submit. Submit checks the card-count limit and the inputs, writes them into
 * CurrentBankInfo and the CheckVercodeInfo singleton, and calls PayUtils.submit. Results return as
 * message codes to bussnessHandlerMassage, which shows progress, opens PayResultActivity or shows
 * error dialogs.
 */
package com.lanvelix.cyberpay.assist.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvelix.cbframework.R;
import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.common.manager.PayActivityManager;
import com.lanvelix.cyberpay.assist.common.util.CheckItemUtil;
import com.lanvelix.cyberpay.assist.common.util.DialogCreater;
import com.lanvelix.cyberpay.assist.common.util.LoggerUtil;
import com.lanvelix.cyberpay.assist.common.util.ProgressDialogCreater;
import com.lanvelix.cyberpay.assist.common.util.TouchLightDark;
import com.lanvelix.cyberpay.assist.common.util.Util;
import com.lanvelix.cyberpay.assist.common.util.bussness.PayUtils;
import com.lanvelix.cyberpay.assist.model.CheckVercodeInfo;
import com.lanvelix.cyberpay.assist.model.ResponseInfo;
import com.lanvelix.cyberpay.assist.ui.view.CheckVercodeView;
import com.lanvelix.cyberpay.assist.ui.view.CheckVercodeView.VercodeListener;

/**
 * @Description: 逐笔支付 添加卡 输入 页面
 * @Title: PayNewCardsInputActivity.java
 */

public class PayNewCardsInputActivity extends BaseActivity {

    /**
     * Set to this activity in initUI and used by dialogs and listeners, so it is null until initUI
     * has run.
     */
    Context context = null;

    // 标题
    private TextView cardTitleView = null;

    // 卡号
    private TextView cardNumberView = null;

    // 支付密码
    private EditText passwordView = null;

    // 手机号码
    private EditText phoneView = null;

    // 设置添加为常用卡
    private LinearLayout commonCardsLayout = null;

    // 开通小额快速支付服务
    private LinearLayout smallPayLayout = null;

    // 设置添加为常用卡 布局
    private FrameLayout commonCardsFrame = null;

    // 设置快速支付 布局
    private FrameLayout smallPayFrame = null;

    // 常用卡 多选框
    private ImageButton commonCardsCheckBox = null;

    // 小额快速支付 多选框
    private ImageButton smallPayCheckBox = null;

    // 返回按钮
    private ImageView backImage = null;

    // 提交按钮
    Button submitButton = null;

    // 小额快速支付提示信息
    private TextView smallPayTipView = null;

    // 功能工具类
    private PayUtils payUtils = null;

    // 验证码控件
    private CheckVercodeView vercodeView = null;

    /**
     * @Description: 错误信息提示框 确认按钮
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shared by every error dialog in the failure branch, so confirming any of them
            // cancels the whole payment rather than returning to this form.
            PayUtils.cancelPay("", context);
        }
    };

    /**
     * @Description: 初始化常用卡与小额快速支付的默认选项
     */
    private void isNotPayActivity() {
        // Defaults that satisfy the rule that small quick pay needs a common card. The flags are
        // static, so they would otherwise carry over from an earlier screen, and onCreate resets
        // them each time.
        Parameters.isAddCommonCards = true;

        Parameters.isOpenSmallPay = false;
    }

    /**
     * 安全键盘设置
     */
    private void setupKeyBoard() {
        // Runs from onResume, so the secure keyboard is bound again each time the screen returns
        // to the foreground.
        bindKeyBoardScrollView(R.id.scroll_id);
        bindKeyBoardEditText(passwordView, 2, 6, true, false);
    }

    /**
     * 初始化 信息
     */
    private void initCardInfo() {

        payUtils = new PayUtils();

        // The option rows are made visible only when a card is set and the pay type is not 1.
        // Otherwise they keep the visibility the layout gives them.
        if (Parameters.CurrentBankInfo != null && Parameters.CurrentPayType != 1) {
            if (Util.isLanveLixTypeCard(Parameters.CurrentBankInfo.getBankType())) { // 中信借记卡
                cardTitleView.setText(R.string.cyberpay_pay_common_citiccard);

                // 展示小额快速支付
                showSmallPayViews();

            } else {
                cardTitleView.setText(Parameters.CurrentBankInfo.getBANKNAME() + "借记卡");
            }

            // 设置添加常用卡
            showCommonCardViews();
        }

        // The account number is shown through Util.getCardNo rather than as stored.
        cardNumberView.setText(Util.getCardNo(Parameters.CurrentBankInfo.getACCNO()));

        // Clears any code or request ID left from an earlier attempt. The listener then stores the
        // new request ID once the view obtains one.
        CheckVercodeInfo.getInstance().clear();

        vercodeView.setOnVercodeListener(new VercodeListener() {
            @Override
            public void onGeted(String vercodeID) {
                CheckVercodeInfo.getInstance().setVercodeID(vercodeID);
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清空卡信息
                Parameters.CurrentBankInfo = null;

                // Clearing the card before finishing matches the hardware back path in onKeyDown.
                PayActivityManager.getInstance().finishActivity(PayNewCardsInputActivity.this);
            }
        });

        // 提交按钮事件
        submitButton.setOnTouchListener(TouchLightDark.TouchLight);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before submitting to block repeat taps. Every path that does not send
                // re-enables it, the handler re-enables it on codes 1003 and 99999, and onResume
                // does too.
                submitButton.setEnabled(false);
                submitPay();
            }
        });
    }

    /**
     * @Description: 展示小额快速支付
     */
    private void showSmallPayViews() {
        // Only the CITIC-type debit card branch calls this, so only that card offers small quick
        // pay. Both the frame and the checkbox lead to the same toggle.
        smallPayLayout.setVisibility(View.VISIBLE);

        smallPayFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSmallPay();
            }
        });

        smallPayCheckBox.setOnTouchListener(TouchLightDark.TouchLight);
        smallPayCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSmallPay();
            }
        });

        // 解释链接
        smallPayTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tip text opens an explanatory web page instead of toggling the option.
                CheckItemUtil.goToSmallpayWebview(context);
            }
        });

    }

    /**
     * @Description: 点击自动开通小额快速支付
     */
    final void toggleSmallPay() {
        LoggerUtil.warn("isOpenSmallPay", Parameters.isOpenSmallPay + "");

        // Example: after the user unticks common card, isAddCommonCards is false, so tapping small
        // pay only shows this dialog and isOpenSmallPay stays false. With common card ticked, each
        // tap flips both the flag and the checkbox image.
        if (!Parameters.isAddCommonCards) {

            String tipString = "如需开通小额快速支付服务，须同意添加本卡为常用银行卡，请确认后重试。";

            Util.createErrorDialog(context, tipString);

        } else {

            if (Parameters.isOpenSmallPay) {
                smallPayCheckBox.setBackgroundResource(R.drawable.cyberpay_blue_checkbox_unchecked);
                Parameters.isOpenSmallPay = false;
            } else {
                smallPayCheckBox.setBackgroundResource(R.drawable.cyberpay_blue_checkbox_checked);
                Parameters.isOpenSmallPay = true;
            }
        }
    }

    /**
     * @Description: 展示是否常用卡信息
     */
    private void showCommonCardViews() {
        commonCardsLayout.setVisibility(View.VISIBLE);

        commonCardsFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCommonCards();
            }
        });

        commonCardsCheckBox.setOnTouchListener(TouchLightDark.TouchLight);
        commonCardsCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCommonCards();
            }
        });

    }

    /**
     * @Description: 添加常用卡选择
     */
    final void toggleCommonCards() {
        LoggerUtil.warn("isAddCommonCards", "" + Parameters.isAddCommonCards);

        // Ticking common card again does not restore small quick pay. The user must tick that
        // option again separately.
        if (!Parameters.isAddCommonCards) {

            commonCardsCheckBox.setBackgroundResource(R.drawable.cyberpay_blue_checkbox_checked);
            Parameters.isAddCommonCards = true;

        } else {
            commonCardsCheckBox.setBackgroundResource(R.drawable.cyberpay_blue_checkbox_unchecked);
            // Turning common card off must also turn small quick pay off to keep that rule. Here
            // this happens only for a CITIC debit card, when the pay type is not 1.
            Parameters.isAddCommonCards = false;

            // 如果是中信借记卡，并且设置不添加常用卡，则关闭小额快速支付
            if (Util.isLanveLixTypeCard(Parameters.CurrentBankInfo.getBankType())
                    && Parameters.CurrentPayType != 1) {

                smallPayCheckBox.setBackgroundResource(R.drawable.cyberpay_blue_checkbox_unchecked);

                Parameters.isOpenSmallPay = false;
            }
        }
    }

    /**
     * @Description: 提交
     */
    final void submitPay() {
        try {

            // The card-count limit is checked before any input, so when it is exceeded, no input
            // errors are reported.
            if (CheckItemUtil.checkCommonCardsOver()) { // 添加卡数量是否超过最大限额
                Util.createErrorDialog(this, getString(R.string.cyberpay_pay_commomcards_over));
                CheckItemUtil.setEnableButton(submitButton);
            } else {
                // The password is taken from the view's tag rather than its visible text, and a
                // null tag becomes an empty string. The code read from getCodeInput overwrites the
                // number that checkVercodeInput stored.
                if (checkInputs()) {

                    // 手机号
                    Parameters.CurrentBankInfo.setMOBILE(Util.trim(phoneView.getText().toString()));
                    // 密码
                    Parameters.CurrentBankInfo.setCardPWD(Util.trim((passwordView.getTag() == null ? ""
                            : passwordView.getTag()).toString()));

                    // 验证码
                    CheckVercodeInfo.getInstance()
                            .setVercodeNumber(Util.trim(vercodeView.getCodeInput().getText().toString()));
                    // The outcome arrives later as messages on handler, handled in
                    // bussnessHandlerMassage.
                    payUtils.submit(handler, false);
                } else {
                    CheckItemUtil.setEnableButton(submitButton);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * @return boolean 校验结果
     * @Description: 输入控件校验结果
     */
    private boolean checkInputs() {

        // The checks run in order: password, mobile, then code. The first failure stops the rest,
        // and an exception counts as failure.
        boolean result = false;
        try {
            if (!checkPasswordInput()) {
                return result;
            }
            if (!checkMobileInput()) {
                return result;
            }
            if (!checkVercodeInput()) {
                return result;
            }

            result = true;

        } catch (Exception e) {
            // 校验过程中出现异常时视为不通过
            result = false;
        }

        return result;
    }

    /**
     * @return boolean
     * @Description: 校验密码
     */
    private boolean checkPasswordInput() {
        // Passes both the tag value and the visible text to the check.
        return CheckItemUtil.checkPassword(this,
                Util.trim((passwordView.getTag() == null ? "" : passwordView.getTag()).toString()),
                Util.trim(passwordView.getText().toString()));
    }

    /**
     * @return boolean
     * @Description: 校验银行预留手机号
     */
    private boolean checkMobileInput() {
        LoggerUtil.warn("手机号", "#" + phoneView.getText().toString());
        return CheckItemUtil.checkMobile(this, Util.trim(phoneView.getText().toString()));
    }

    /**
     * @return boolean
     * @Description: 校验验证码
     */
    private boolean checkVercodeInput() {
        // When the view has no code field, the number stored earlier in CheckVercodeInfo is what
        // gets checked.
        if (vercodeView.getVercodeEditText() != null) {
            CheckVercodeInfo.getInstance().setVercodeNumber(vercodeView.getVercodeEditText().getText().toString()
                    .trim());
        }

        return CheckItemUtil.checkVecode(this, CheckVercodeInfo.getInstance().getVercodeNumber());
    }

    /**
     * @param msg
     * @return boolean
     * @Description: 逐笔支付 绑卡 输入卡信息 页面Handler
     */
    @Override
    public boolean bussnessHandlerMassage(Message msg) {
        // Code 1000 shows progress, 1001 only logs, 1002 opens the result screen and closes this
        // one, 1003 reports a failure, and 99999 refreshes the code request ID. Any other code is
        // ignored, and the method returns true in every case.
        int msgID = msg.what;

        try {
            if (msgID == 1000) { // 交易开始

                ProgressDialogCreater.showProgressDialog(context);

            } else if (msgID == 1001) { // 开始轮询

                LoggerUtil.warn("支付结果", "开始轮询");

            } else if (msgID == 1002) { // 交易成功

                ProgressDialogCreater.hideProgressDialog();
                Intent intent = new Intent();
                intent.setClass(context, PayResultActivity.class);
                startActivity(intent);
                finish();

            } else if (msgID == 1003) { // 交易失败

                ProgressDialogCreater.hideProgressDialog();

                // 按钮 变为可点击状态
                CheckItemUtil.setEnableButton(submitButton);

                ResponseInfo responseInfo = (ResponseInfo) msg.obj;

                // Both counts are strings from the response and are compared with equals. For
                // example, "3" and "3" reach the limit and force a new order, "2" and "3" get a
                // retry dialog, and "03" and "3" do not match.
                String failCount = responseInfo.getResponse_Failno();
                String maxFailCount = responseInfo.getResponse_MaxFailno();

                // 达到最大付款信息错误次数
                if (!Util.isEmpty(failCount, maxFailCount) && failCount.equals(maxFailCount)) {
                    DialogCreater.showOneBtnDialogForErrorWithImg(context, "已达到最大付款信息错误次数，请重新下订单进行付款。", dialogClickListener);

                } else {

                    // Response code CPAY110 gets a dialog built from the message alone. Any other
                    // code gets the retry and cancel labels, and both use dialogClickListener.
                    if ("CPAY110".equals(responseInfo.getRespCode())) {

                        DialogCreater.showDialogForErrorWithImg(context, responseInfo.toString(), dialogClickListener);

                    } else {
                        DialogCreater.showDialogForErrorWithImg(context, "请重试", "取消", responseInfo.toString(),
                                dialogClickListener);
                    }
                }

            } else if (msgID == 99999) { // 交易失败

                // Takes the SMS request ID now held in Parameters.CurrentSmsValidID so the next
                // submit uses the current code request.
                ProgressDialogCreater.hideProgressDialog();

                // 更新验证码请求ID
                CheckVercodeInfo.getInstance().setVercodeID(Parameters.CurrentSmsValidID);

                CheckItemUtil.setEnableButton(submitButton);
            }

        } catch (Exception e) {

        }

        return true;
    }

    /**
     * @Description: 初始化控件
     */
    @Override
    protected void initUI() {
        // Must run before initCardInfo, which uses every view bound here.
        super.initUI();
        context = this;
        cardTitleView = (TextView) findViewById(R.id.txt_title_card);
        cardNumberView = (TextView) findViewById(R.id.txt_cardnumber);
        passwordView = (EditText) findViewById(R.id.edt_card_password);
        phoneView = (EditText) findViewById(R.id.edt_card_phonenumber);
        commonCardsLayout = (LinearLayout) findViewById(R.id.linear_addcards);
        smallPayLayout = (LinearLayout) findViewById(R.id.linear_new_smallpay);
        commonCardsFrame = (FrameLayout) findViewById(R.id.frame_addcards);
        smallPayFrame = (FrameLayout) findViewById(R.id.frame_smallpay);
        vercodeView = (CheckVercodeView) findViewById(R.id.pay_getsms_layout_view);

        // 设置验证码电话控件
        vercodeView.setRcvObj(phoneView);
        vercodeView.setBtnText(getString(R.string.cyberpay_tv_open_identification_obtain_check_code));

        // The code request is configured with the SMS type that Util.getSMSType returns.
        Util.setSmsVercodeRequest(vercodeView, Util.getSMSType());

        vercodeView.setEDTHint(R.string.cyberpay_common_vercode_hint2);

        commonCardsCheckBox = (ImageButton) findViewById(R.id.img_addcards);
        smallPayCheckBox = (ImageButton) findViewById(R.id.img_smallpay);
        smallPayTipView = (TextView) findViewById(R.id.txt_smallpay);
        // The tip text is produced by Util.getSmallpayTishi instead of a fixed string resource.
        smallPayTipView.setText(Util.getSmallpayTishi(this));

        backImage = (ImageView) findViewById(R.id.id_common_footer_img_back);
        submitButton = (Button) findViewById(R.id.id_common_footer_btn_green);
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setText(R.string.cyberpay_pay_common_paysubmit);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cyberpay_pay_nocommoncard_layout);

        // Registration lets PayActivityManager.finishActivity close this screen from the back
        // paths.
        PayActivityManager.getInstance().addActivity(this);

        LoggerUtil.warn("PayNewCardsInputActivity", "PayNewCardsInputActivity");
        // The flags are reset before initCardInfo wires the toggles, so they start from the
        // defaults.
        isNotPayActivity();
        initUI();
        initCardInfo();
        LoggerUtil.warn("onCreate", "onCreate");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Clears the card and finishes through the manager, then still passes the key to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // 清空卡信息
            Parameters.CurrentBankInfo = null;
            PayActivityManager.getInstance().finishActivity(this);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoggerUtil.warn("onResume", "onResume");

        // Re-enabling here leaves submit usable when the user returns from another screen, such as
        // the small pay explanation.
        setupKeyBoard();

        // 按钮 变为可点击状态
        CheckItemUtil.setEnableButton(submitButton);
    }

}
