/*
 * Screen for paying with a saved quick-pay card. It shows the card held in the shared
 * Parameters.CurrentBankInfo and collects a phone number, a password and an SMS code. onCreate
 * registers the activity with PayActivityManager, sets shared flags, finds views in initUI and
 * fills them in initCardData, so initUI must run first. Submitting checks the inputs, writes them
 * into CurrentBankInfo and the CheckVercodeInfo singleton, and hands off to PayUtils, whose
 * messages reach bussnessHandlerMassage to show progress, open the result screen or show an error.
 * Leaving through the back key or the back button clears CurrentBankInfo.
 */
package com.lanvelix.cyberpay.assist.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
 * @ClassName: PayCommonCardsInputActivity
 * @Description: 常用快捷支付的卡
 * 
 */
public class PayCommonCardsInputActivity extends BaseActivity
{
    /**
     * Set to this activity in initUI and used for dialogs and navigation, so it is null until
     * initUI runs.
     */
    Context context = null;
    private TextView titleView = null;
    private TextView cardNumberView = null;
    private EditText phoneEdit = null;
    private EditText passwordEdit = null;
    private ImageView backButton = null;
    private FrameLayout smallPayFrame = null;
    Button submitButton = null;
    private LinearLayout smallPayLayout = null;
    private ImageButton smallPayCheckBox = null;
    /**
     * Created in initCardData; submit calls it, so submission depends on initCardData having run.
     */
    private PayUtils payUtils = null;
    private CheckVercodeView vercodeView = null;
    private TextView smallPayTipView = null;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.cyberpay_pay_commoncard_layout);
        // Registration lets the back handlers close this screen through
        // PayActivityManager.finishActivity.
        PayActivityManager.getInstance().addActivity(this);
        LoggerUtil.warn("PayCommonCardsInputActivity", "PayCommonCardsInputActivity");
        isNotPayActivity();
        // Views must be looked up before initCardData writes card data into them.
        initUI();
        initCardData();
    }

    /**
     * Sets static flags that other code reads: this screen adds a common card, and the small-pay
     * choice starts off.
     */
    private void isNotPayActivity()
    {

        Parameters.isAddCommonCards = true;
        Parameters.isOpenSmallPay = false;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {

        // Only the back key clears the card record and finishes the screen, and the key is still
        // passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // 如果手动退出该界面，则删除这次鉴权操作的记录
            Parameters.CurrentBankInfo = null;
            PayActivityManager.getInstance().finishActivity(this);
        }
        return super.onKeyDown(keyCode, event);
    };


    @Override
    protected void onResume()
    {

        super.onResume();
        LoggerUtil.warn("onResume", "onResume");
        bindKeyBoard();
        // Runs on every resume, so the submit button, which is disabled while a submit is in
        // progress, works again when the user returns.
        CheckItemUtil.setEnableButton(submitButton);
    }


    private void bindKeyBoard()
    {

        bindKeyBoardScrollView(R.id.scroll_id);
        // Binds the password field to the base class keyboard; onResume rebinds it each time the
        // screen returns.
        bindKeyBoardEditText(passwordEdit, 2, 6, true, false);
    }


    private void initCardData()
    {

        // Resets small pay again so a true left over from an earlier screen does not carry into
        // this card.
        Parameters.isOpenSmallPay = false;
        payUtils = new PayUtils();
        if (Parameters.CurrentBankInfo != null)
        {
            // Cards that pass Util's bank-type check get a fixed title, plus the small-pay option
            // when the pay type is not 1 and PWDFREEFLAG is "0". Other banks show their bank name
            // followed by "借记卡".
            if (Util.isLanveLixTypeCard(Parameters.CurrentBankInfo.getBankType()))
            {
                titleView.setText(R.string.cyberpay_pay_common_citiccard);
                if (Parameters.CurrentPayType != 1 
                    && Parameters.CurrentBankInfo.getPWDFREEFLAG().equals("0"))
                {
                    showSmallPayOption();
                }
            }
            else
            {
                titleView.setText(Parameters.CurrentBankInfo.getBANKNAME() + "借记卡");
            }

        }

        // The number is formatted by Util.getCardNo and the saved mobile number is prefilled; the
        // user may edit the number, and submit writes it back.
        cardNumberView.setText(Util.getCardNo(Parameters.CurrentBankInfo.getACCNO()));
        phoneEdit.setText(Parameters.CurrentBankInfo.getMOBILE());

        // Clears the code from any earlier attempt; the listener then stores the ID of each newly
        // requested code so submission can pair it with the typed number.
        CheckVercodeInfo.getInstance().clear();

        vercodeView.setOnVercodeListener(new VercodeListener()
        {

            @Override
            public void onGeted(String vercodeId)
            {

                CheckVercodeInfo.getInstance().setVercodeID(vercodeId);
            }
        });

        backButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 如果手动退出该界面，则删除这次鉴权操作的记录
                Parameters.CurrentBankInfo = null;
                PayActivityManager.getInstance().finishActivity(PayCommonCardsInputActivity.this);

            }
        });

        submitButton.setOnTouchListener(TouchLightDark.TouchLight);
        submitButton.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View view)
            {

                // Disabled first to block double submission; a failed check, message 1003 and
                // message 99999 re-enable it.
                submitButton.setEnabled(false);
                submit();
            }
        });
    }


    /** 小额支付选项 **/
    private void showSmallPayOption()
    {

        // The small-pay layout stays hidden unless this runs; the frame and the checkbox both flip
        // the same flag.
        smallPayLayout.setVisibility(View.VISIBLE);
        smallPayFrame.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                toggleSmallPay();
            }
        });
        smallPayCheckBox.setOnTouchListener(TouchLightDark.TouchLight);
        smallPayCheckBox.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                toggleSmallPay();
            }
        });

        // 进入小额支付页面
        smallPayTipView.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                CheckItemUtil.goToSmallpayWebview(context);
            }
        });

    }


    /** 点击选择小额支付选项 **/
    final void toggleSmallPay()
    {

        LoggerUtil.warn("isOpenSmallPay", Parameters.isOpenSmallPay + "");
        // Keeps the flag and the image in step. For example, when the flag is false a tap shows
        // the checked image and sets it true, and a second tap returns to unchecked and false.
        if (Parameters.isOpenSmallPay)
        {
            smallPayCheckBox.setBackgroundResource(R.drawable.cyberpay_blue_checkbox_unchecked);
            Parameters.isOpenSmallPay = false;
        }
        else
        {
            smallPayCheckBox.setBackgroundResource(R.drawable.cyberpay_blue_checkbox_checked);
            Parameters.isOpenSmallPay = true;
        }
    }


    /** 点击提交按钮 **/
    final void submit()
    {

        try
        {
            // When a check fails, the button is re-enabled and nothing is written to shared state.
            if (!checkAllInputs())
            {
                CheckItemUtil.setEnableButton(submitButton);
                return;
            }
            // 设定电话
            Parameters.CurrentBankInfo.setMOBILE(Util.trim(phoneEdit.getText().toString()));
            // 设定密码
            String bussPassword = (passwordEdit.getTag() == null ? "" : passwordEdit.getTag()).toString();
            Parameters.CurrentBankInfo.setCardPWD(Util.trim(bussPassword));
            // 设定校验码
            CheckVercodeInfo.getInstance().setVercodeNumber(Util.trim(vercodeView.getCodeInput().getText().toString()));
            // The result comes back later as handler messages, which bussnessHandlerMassage
            // handles.
            payUtils.submit(handler, false);
        }
        catch (Exception e)
        {

        }
    }


    /** 校验所有输入值是否有错误 **/
    private boolean checkAllInputs()
    {

        // Runs the checks in order (password, mobile, code) and stops at the first failure, so
        // later checks are skipped.
        try
        {
            if (!checkPasswordInput())
                return false;
            if (!checkMobileInput())
                return false;
            if (!checkVercodeInput())
                return false;
        }
        catch (Exception e)
        {

        }
        return true;
    }


    /** 校验密码输入项 **/
    private boolean checkPasswordInput()
    {

        // The tag value and the visible text are both trimmed and passed together to
        // CheckItemUtil.checkPassword.
        String bussPassword = (passwordEdit.getTag() == null ? "" : passwordEdit.getTag()).toString();
        bussPassword = Util.trim(bussPassword);
        String bussPwd = Util.trim(passwordEdit.getText().toString());
        return CheckItemUtil.checkPassword(this, bussPassword, bussPwd);
    }


    /** 校验手机号码输入项 **/
    private boolean checkMobileInput()
    {

        LoggerUtil.warn("手机号", "#" + phoneEdit.getText().toString());
        return CheckItemUtil.checkMobile(this, Util.trim(phoneEdit.getText().toString()));
    }


    /** 校验验证码输入项 **/
    private boolean checkVercodeInput()
    {

        // If the view exposes its code field, that field's trimmed text is stored in the singleton
        // first; otherwise the number already stored is checked.
        if (vercodeView.getVercodeEditText() != null)
        {
            CheckVercodeInfo.getInstance().setVercodeNumber(vercodeView.getVercodeEditText().getText().toString().trim());
        }
        return CheckItemUtil.checkVecode(this, CheckVercodeInfo.getInstance().getVercodeNumber());
    }


    /** 取消支付的监听 **/
    private View.OnClickListener cancelClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View view)
        {

            // The error dialogs below use this listener, which cancels the payment through
            // PayUtils with an empty first argument.
            PayUtils.cancelPay("", context);
        }
    };


    @Override
    public boolean bussnessHandlerMassage(Message msg)
    {

        int intMsg = msg.what;

        try
        {
            // Code 1000 shows the progress dialog and 1001 only logs. Code 1002 hides the dialog,
            // opens PayResultActivity and finishes this screen, so back does not return here.
            if (intMsg == 1000)
            {
                ProgressDialogCreater.showProgressDialog(context);
            }
            else if (intMsg == 1001)
            {
                LoggerUtil.warn("支付结果", "开始轮询");
            }
            else if (intMsg == 1002)
            {
                ProgressDialogCreater.hideProgressDialog();
                Intent intent = new Intent();
                intent.setClass(context, PayResultActivity.class);
                startActivity(intent);
                finish();
            }
            // 提交失败的提示消息
            else if (intMsg == 1003)
            {
                ProgressDialogCreater.hideProgressDialog();
                CheckItemUtil.setEnableButton(submitButton);
                ResponseInfo info = (ResponseInfo)msg.obj;
                String response_Failno = info.getResponse_Failno();
                String response_MaxFailno = info.getResponse_MaxFailno();
                // If Util.isEmpty is false for the two counts and they are equal, for example
                // Failno "3" and MaxFailno "3", the final dialog appears. With "3" and "5", the
                // response-code checks below decide which dialog to show.
                if (!Util.isEmpty(response_Failno, response_MaxFailno) && response_Failno.equals(response_MaxFailno))
                {
                    DialogCreater.showOneBtnDialogForErrorWithImg(context, "已达到最大付款信息错误次数，请重新下订单进行付款。", cancelClickListener);
                }
                else if ("CPAY110".equals(info.getRespCode()))
                {
                    // Response code CPAY110 gets a dialog without the retry and cancel labels that
                    // the last branch passes.
                    DialogCreater.showDialogForErrorWithImg(context, info.toString(), cancelClickListener);
                }
                else
                {
                    DialogCreater.showDialogForErrorWithImg(context, "请重试", "取消", info.toString(), cancelClickListener);
                }
            }
            else if (intMsg == 99999)
            {
                ProgressDialogCreater.hideProgressDialog();
                // Code 99999 restores the code ID from Parameters.CurrentSmsValidID so the next
                // submit uses it, and re-enables the button.
                CheckVercodeInfo.getInstance().setVercodeID(Parameters.CurrentSmsValidID);
                CheckItemUtil.setEnableButton(submitButton);
            }
        }
        catch (Exception e)
        {

        }
        // Reports every message as handled, including codes not matched above.
        return true;
    }


    @Override
    protected void initUI()
    {

        super.initUI();
        context = this;
        this.titleView = (TextView)findViewById(R.id.txt_title_card);
        this.cardNumberView = (TextView)findViewById(R.id.txt_cardnumber);
        this.phoneEdit = (EditText)findViewById(R.id.edt_card_phonenumber);
        this.passwordEdit = (EditText)findViewById(R.id.edt_card_password);
        this.smallPayLayout = (LinearLayout)findViewById(R.id.linear_new_smallpay);
        this.smallPayCheckBox = (ImageButton)findViewById(R.id.img_smallpay);
        this.smallPayFrame = (FrameLayout)findViewById(R.id.frame_smallpay);

        smallPayTipView = (TextView)findViewById(R.id.txt_smallpay);
        // The small-pay tip text comes from Util; tapping it opens the small-pay web view once
        // showSmallPayOption has run.
        smallPayTipView.setText(Util.getSmallpayTishi(this));
        this.vercodeView = (CheckVercodeView)findViewById(R.id.pay_getsms_layout_view);

        // The code view is given the phone field, and Util sets its SMS request type from
        // Util.getSMSType.
        vercodeView.setRcvObj(phoneEdit);
        vercodeView.setBtnText(getString(R.string.cyberpay_tv_open_identification_obtain_check_code));
        Util.setSmsVercodeRequest(vercodeView, Util.getSMSType());
        vercodeView.setEDTHint(R.string.cyberpay_common_vercode_hint2);
        this.backButton = (ImageView)findViewById(R.id.id_common_footer_img_back);
        this.submitButton = (Button)findViewById(R.id.id_common_footer_btn_green);
        // The shared footer's green button is made visible here and serves as the submit button.
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setText(R.string.cyberpay_pay_common_paysubmit);

    }
}
