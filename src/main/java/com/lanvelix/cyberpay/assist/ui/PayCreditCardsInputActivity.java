/*
 * Collects the credit card payment details for the card held in Parameters.CurrentBankInfo: expiry
 * month and year, CVN, reserved mobile number and an SMS verification code. It then passes them to
 * PayUtils.submit together with handler. onCreate resets the shared add-common-card and small-pay
 * flags, binds views in initUI and then wires listeners in initCardViews, so every listener sees
 * non-null views. The two checkbox choices live in static Parameters fields, and each toggle
 * updates the drawable and that shared flag together. Replies arrive in bussnessHandlerMassage,
 * which hides progress, opens PayResultActivity, or shows an error dialog and re-enables submit.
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
import com.lanvelix.cyberpay.assist.ui.view.CreditCardsCVNAndValidView;

public class PayCreditCardsInputActivity extends BaseActivity
{
    /**
     * Set to this in initUI, so it is null before that; listeners and dialogs use it later.
     */
    Context context = null;
    // 界面title信息
    private TextView titleText = null;
    /** 卡号信息 */
    private TextView cardNumberText = null;
    /** 信用卡CVN码 */
    private EditText cvnEdit = null;
    /** 预留手机号码 */
    private EditText phoneEdit = null;
    private EditText extraEdit = null;
    /** 添加常用卡布局 */
    private LinearLayout addCommonCardsLayout = null;
    /** 添加常用卡多选框 */
    private ImageButton addCommonCardsCheckBox = null;
    /** 小额开通业务布局 */
    private LinearLayout smallPayLayout = null;
    /** 小额开通业务多选框 */
    private ImageButton smallPayCheckBox = null;
    /** 添加常用卡布局头 */
    private FrameLayout addCommonCardsFrame = null;
    /** 开通小额布局头 */
    private FrameLayout smallPayFrame = null;
    /** 底部栏返回按钮 */
    private ImageView backImage = null;
    /**
     * Disabled on each submit click and re-enabled by the early returns in submitPay, by handler
     * messages 1003 and 99999, and by onResume.
     */
    Button submitButton = null;
    /** 支付工具类 */
    private PayUtils payUtils = null;
    /** 信用卡效期输入框 */
    private EditText expDateMonthEdit, expDateYearEdit;
    /**
     * Text comes from Util.getSmallpayTishi; when the small-pay row is shown, clicking it opens
     * the small-pay web view.
     */
    private TextView smallPayTipText = null;
    /** 信用卡有效期帮助 */
    private ImageView validHelpImage = null;
    /** CVN 帮助 */
    private ImageView cvnHelpImage = null;
    /**
     * SMS code widget. phoneEdit is set as its receiver object, and the code id it reports is
     * stored in CheckVercodeInfo.
     */
    private CheckVercodeView vercodeView=null;
    /**
     * 初始化添加常用卡与开通小额的默认状态
     */
    private void isNotPayActivity()
    {
        // Adding the card as a common card starts on and small pay starts off. That satisfies the
        // rule in toggleSmallPay that small pay needs the common-card option; it runs on create
        // and when leaving through the back image.
        Parameters.isAddCommonCards = true;
        Parameters.isOpenSmallPay = false;
    }
    
    /**
     * 绑定CVN、有效期控件的键盘操作
     */
    private void bindKeyBoardViews()
    {
        /** 创建键盘对象 */
        bindKeyBoardScrollView(R.id.scroll_id);
        /** 有效期与cvn */
        bindKeyBoardEditText(expDateMonthEdit, 2,2, false, false);
        bindKeyBoardEditText(expDateYearEdit, 2, 2, false, false);
        bindKeyBoardEditText(cvnEdit, 2, 3, false, false);
    }
    
    /**
     * 初始化CVN信息
     */
    private void initCvnViews()
    {
        // The CVN field and the help icon are bound here; the icon opens the same help view class
        // as the expiry help, with argument 1.
        cvnEdit = (EditText)findViewById(R.id.edt_creditcard_cvn);
        cvnHelpImage = (ImageView)findViewById(R.id.img_cvn_help);
        cvnHelpImage.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                new CreditCardsCVNAndValidView(context,
                    1).show();
            }
        });
    }
    
    private void initValidDateViews()
    {
        // The expiry help icon uses CreditCardsCVNAndValidView with argument 2.
        expDateMonthEdit = (EditText)findViewById(R.id.edt_expdate_month);
        expDateYearEdit = (EditText)findViewById(R.id.edt_expdate_year);
        validHelpImage = (ImageView)findViewById(R.id.img_valid_help);
        validHelpImage.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                new CreditCardsCVNAndValidView(context,
                    2).show();
            }
        });
    }
    
    private void initCardViews()
    {
        // 支付工具类
        payUtils = new PayUtils();
        // When there is no bank info or pay type is 1, neither option row is shown by this code
        // and the title is not set here.
        if (Parameters.CurrentBankInfo != null
            && Parameters.CurrentPayType != 1)
        {
            // 如果是中信信用卡，需要显示开通小额
            if (Util.isLanveLixTypeCard(Parameters.CurrentBankInfo.getBankType()))
            {
                // Cards matched by Util.isLanveLixTypeCard get a fixed title and are the only ones
                // offered the small-pay row.
                titleText.setText(R.string.cyberpay_pay_common_citiccreditcard);
                showSmallPayOptions();
                
            }
            // 非中信信用卡
            else
            {
                // Other banks show the bank name followed by the credit card suffix.
                titleText.setText(Parameters.CurrentBankInfo.getBANKNAME() + "信用卡");
            }
            showAddCommonCards();
        }

        cardNumberText.setText(Util.getCardNo(Parameters.CurrentBankInfo.getACCNO()));
        // Clears stored verification data first, so an id or number left from an earlier screen is
        // not carried into this submit.
        CheckVercodeInfo.getInstance().clear();
        vercodeView.setOnVercodeListener(new CheckVercodeView.VercodeListener(){
            @Override
            public void onGeted(String vercodeId)
            {
                CheckVercodeInfo.getInstance().setVercodeID(vercodeId);
            }
        });
        // The back image resets both option flags, drops the current card, and finishes through
        // PayActivityManager.
        backImage.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                isNotPayActivity();
                // 清空卡信息
                Parameters.CurrentBankInfo = null;
                PayActivityManager.getInstance().finishActivity(PayCreditCardsInputActivity.this);
            }
        });
        submitButton.setOnTouchListener(TouchLightDark.TouchLight);
        submitButton.setOnClickListener(new OnClickListener()
        {
            
            public void onClick(View v)
            {
                // Disabled before submitting so a second tap cannot start another submit while
                // this one is pending.
                submitButton.setEnabled(false);
                submitPay();
            }
        });
        
    }
    
    /**
     * 显示开通小额选项
     */
    private void showSmallPayOptions()
    {
        // 选择框
        smallPayLayout.setVisibility(View.VISIBLE);
        // 选择框监听
        smallPayFrame.setOnClickListener(new OnClickListener()
        {
            
            // The frame and the checkbox both call toggleSmallPay, so a tap on either has the same
            // effect.
            public void onClick(View v)
            {
                toggleSmallPay();
            }
        });
        // 点击明暗效果
        smallPayCheckBox.setOnTouchListener(TouchLightDark.TouchLight);
        smallPayCheckBox.setOnClickListener(new OnClickListener()
        {
            
            public void onClick(View v)
            {
                toggleSmallPay();
            }
            
        });
        
        // 小额快支付温馨提示信息
        smallPayTipText.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                CheckItemUtil.goToSmallpayWebview(context);
            }
        });
    }
    
    /**
     * Flips small pay only while the common-card option is on. For example, with common card on
     * and small pay off, a tap sets the checked drawable and the flag to true. With common card
     * off, it only shows an error and small pay stays off.
     */
    final void toggleSmallPay()
    {
        LoggerUtil.warn("isOpenSmallPay", "" + Parameters.isOpenSmallPay);
        if (!Parameters.isAddCommonCards)
        {
            Util.createErrorDialog(context,
                "如需开通小额快速支付服务，须同意添加本卡为常用银行卡，请确认后重试。");
        }
        else if (Parameters.isOpenSmallPay)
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
    
    /**
     * 显示常用卡选项
     */
    private void showAddCommonCards()
    {
        // 选择框显示
        addCommonCardsLayout.setVisibility(View.VISIBLE);
        // 选择框监听
        addCommonCardsFrame.setOnClickListener(new OnClickListener()
        {
            
            public void onClick(View v)
            {
                toggleAddCommonCards();
            }
        });
        // 点击明暗效果
        addCommonCardsCheckBox.setOnTouchListener(TouchLightDark.TouchLight);
        addCommonCardsCheckBox.setOnClickListener(new OnClickListener()
        {
            
            public void onClick(View v)
            {
                toggleAddCommonCards();
            }
            
        });
    }
    
    /**
     * Flips the common-card option. When turning it off, it also clears small pay if that row
     * applies, keeping the rule that small pay implies a common card.
     */
    final void toggleAddCommonCards()
    {
        LoggerUtil.warn("isAddCommonCards", "" + Parameters.isAddCommonCards);
        // 如果是没选上
        if (!Parameters.isAddCommonCards)
        {
            addCommonCardsCheckBox.setBackgroundResource(R.drawable.cyberpay_blue_checkbox_checked);
            Parameters.isAddCommonCards = true;
        }
        // 如果已选上
        else
        {
            addCommonCardsCheckBox.setBackgroundResource(R.drawable.cyberpay_blue_checkbox_unchecked);
            Parameters.isAddCommonCards = false;
            // 取消选中情况下,小额快支付也取消
            if (Util.isLanveLixTypeCard(Parameters.CurrentBankInfo.getBankType())
                && Parameters.CurrentPayType != 1)
            {
                // 已选开通小额快支付
                if (Parameters.isOpenSmallPay)
                {
                    smallPayCheckBox.setBackgroundResource(R.drawable.cyberpay_blue_checkbox_unchecked);
                    Parameters.isOpenSmallPay = false;
                }
                
            }
            
        }
    }
    
    /**
     * 提交信用卡支付信息
     */
    final void submitPay()
    {
        try
        {
            // The common-card limit check runs before input checks; either failure re-enables
            // submit and stops.
            if (CheckItemUtil.checkCommonCardsOver())
            {
                Util.createErrorDialog(this,
                    getString(R.string.cyberpay_pay_commomcards_over));
                CheckItemUtil.setEnableButton(submitButton);
                return;
            }
            if (!validateInputs())
            {
                CheckItemUtil.setEnableButton(submitButton);
                return;
            }
            // 验证通过
            Parameters.CurrentBankInfo.setMOBILE(Util.trim(phoneEdit.getText().toString()));
            // The CVN is taken from the field's tag, not its visible text; a null tag becomes "".
            Parameters.CurrentBankInfo.setCreditCardCVN(Util.trim((cvnEdit.getTag() == null) ? ""
                    : cvnEdit.getTag()
                        .toString()));
            // Year tag comes first, then month, e.g. year "27" and month "05" give "2705". Each
            // null tag contributes "".
            String valid = Util.trim((expDateYearEdit.getTag() == null) ? ""
                    : expDateYearEdit.getTag().toString())
                + Util.trim((expDateMonthEdit.getTag() == null) ? ""
                    : expDateMonthEdit.getTag().toString());
            Parameters.CurrentBankInfo.setCreditCardValidDate(valid);
            // Overwrites any number checkVercode stored, using the text of getCodeInput.
            CheckVercodeInfo.getInstance().setVercodeNumber(Util.trim(vercodeView.getCodeInput().getText().toString()));
            payUtils.submit(handler, false);
        }
        catch (Exception e)
        {}
    }
    
    /**
     * 验证输入信息，校验过程中出现异常时视为不通过
     * 
     * @return
     */
    private boolean validateInputs()
    {
        try
        {
            // Checks run in order expiry, CVN, mobile, verification code, and stop at the first
            // failure. Any exception during checking also counts as a failure.
            if (!checkValidDate() || !checkCvn() || !checkMobile() || !checkVercode())
            {
                return false;
            }
        }
        catch (Exception e)
        {
            return false;
        }
        return true;
    }
    
    /**
     * 验证cvn2
     * 
     * @return
     */
    private boolean checkCvn()
    {
        // Passes both the tag value and the visible text of the CVN field to
        // CheckItemUtil.checkCVN2.
        String cvnState = Util.trim((cvnEdit.getTag() == null) ? ""
                : cvnEdit.getTag()).toString();
        String cvn = Util.trim(cvnEdit.getText().toString());
        // Logs only a marker, not the CVN itself.
        LoggerUtil.warn("CVN", "#");
        return CheckItemUtil.checkCVN2(this, cvnState, cvn);
    }
    
    /**
     * 验证有效期
     * 
     * @return
     */
    private boolean checkValidDate()
    {
        // Expiry is validated from the fields' text, while submitPay stores it from their tags.
        String monthString = Util.trim((expDateMonthEdit.getText() == null) ? ""
                : expDateMonthEdit.getText()
                .toString());
        String yearString = Util.trim((expDateYearEdit.getText() == null) ? ""
                : expDateYearEdit.getText().toString());
        return CheckItemUtil.checkValidDate(this, monthString, yearString);
    }
    
    /**
     * 验证预留手机号码
     * 
     * @return
     */
    private boolean checkMobile()
    {
        LoggerUtil.warn("手机号", "#" + phoneEdit.getText().toString());
        return CheckItemUtil.checkMobile(this,
            Util.trim(phoneEdit.getText().toString()));
    }
    /**
     * 验证验证码
     * 
     * @return
     */
    private boolean checkVercode()
    {
        // When the edit text exists, its trimmed text is stored first. Otherwise the check uses
        // whatever number CheckVercodeInfo already holds, which is empty after the clear in
        // initCardViews.
        if (vercodeView.getVercodeEditText() != null)
        {
            CheckVercodeInfo.getInstance().setVercodeNumber(
                vercodeView.getVercodeEditText().getText().toString().trim());
        }
        
        return CheckItemUtil.checkVecode(this,
            CheckVercodeInfo.getInstance().getVercodeNumber());
    }
    /**
     * Shared by every error dialog in message 1003; its button cancels the payment through
     * PayUtils.cancelPay.
     */
    private OnClickListener dialogClickListener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // 取消支付
            PayUtils.cancelPay("", context);
        }
    };
    
    /**
     * 公共Handler消息处理
     * 
     * @param msg
     * @return
     */
    @Override
    public boolean bussnessHandlerMassage(Message msg)
    {
        // Codes 1000 to 1003 and 99999 are handled below; any other code does nothing.
        int msgType = msg.what;
        try
        {
            switch (msgType)
            {
                // 显示加载框
                case 1000:
                    // 1000 shows the progress dialog before the request.
                    ProgressDialogCreater.showProgressDialog(context);
                    break;
                // 开始轮询
                case 1001:
                    // 1001 only logs the start of polling.
                    LoggerUtil.warn("支付结果", "开始轮询");
                    break;
                // 支付返回，跳转结果页
                case 1002:
                    // 1002 hides progress, opens PayResultActivity and finishes this screen
                    // directly, not through PayActivityManager.
                    ProgressDialogCreater.hideProgressDialog();
                    Intent intent = new Intent();
                    intent.setClass(context, PayResultActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                // 失败
                case 1003: {
                    ProgressDialogCreater.hideProgressDialog();
                    CheckItemUtil.setEnableButton(submitButton);
                    // For 1003, msg.obj is cast to ResponseInfo, and its fail counts and response
                    // code choose the dialog.
                    ResponseInfo info = (ResponseInfo)msg.obj;
                    String Response_Failno = info.getResponse_Failno();
                    String Response_MaxFailno = info.getResponse_MaxFailno();
                    // 如果当前失败次数等于最大失败次数
                    if ((!Util.isEmpty(
                        Response_Failno, Response_MaxFailno))
                        && Response_Failno.equals(Response_MaxFailno))
                    {
                        DialogCreater.showOneBtnDialogForErrorWithImg(
                            context, "已达到最大付款信息错误次数，请重新下订单进行付款。",
                            dialogClickListener);

                    }
                    // CPAY110 错误码
                    else if ("CPAY110".equals(info.getRespCode()))
                    {
                        DialogCreater.showDialogForErrorWithImg(context, info
                            .toString(), dialogClickListener);
                    }
                    else
                    {
                        // Any other failure offers retry and cancel labels.
                        DialogCreater.showDialogForErrorWithImg(context,
                            "请重试", "取消", info.toString(), dialogClickListener);
                    }
                }
                    break;
                // 短信验证码错误
                case 99999:
                    // 99999 restores the stored code id from Parameters.CurrentSmsValidID and
                    // re-enables submit, so the user can re-enter the code.
                    ProgressDialogCreater.hideProgressDialog();
                    CheckVercodeInfo.getInstance().setVercodeID(Parameters.CurrentSmsValidID);
                    CheckItemUtil.setEnableButton(submitButton);
                    break;
            }
        }
        catch (Exception e)
        {
        }
        // Returns true for every message, including codes not listed above.
        return true;
    }
    
    /**
     * 初始化界面加载
     */
    @Override
    protected void initUI()
    {
        super.initUI();
        // context must be set before initCvnViews and initValidDateViews, whose listeners pass it
        // to the help views.
        context = this;
        titleText = (TextView)findViewById(R.id.pay_title_common_card);
        cardNumberText = (TextView)findViewById(R.id.txt_creditcardnumber);
        initCvnViews();
        initValidDateViews();
        phoneEdit = (EditText)findViewById(R.id.edt_creditcard_phonenumber);
        vercodeView = (CheckVercodeView)findViewById(R.id.pay_getsms_layout_view);
        // phoneEdit is handed to the code widget, and the SMS request type comes from
        // Util.getSMSType.
        vercodeView.setRcvObj(phoneEdit);
        vercodeView.setBtnText(getString(R.string.cyberpay_tv_open_identification_obtain_check_code));
        Util.setSmsVercodeRequest(vercodeView, Util.getSMSType());
        vercodeView.setEDTHint(R.string.cyberpay_common_vercode_hint2);
        addCommonCardsCheckBox = (ImageButton)findViewById(R.id.img_addcards);
        smallPayCheckBox = (ImageButton)findViewById(R.id.img_smallpay);
        addCommonCardsLayout = (LinearLayout)findViewById(R.id.linear_addcommcard);
        smallPayLayout = (LinearLayout)findViewById(R.id.linear_new_smallpay);
        addCommonCardsFrame = (FrameLayout)findViewById(R.id.frame_addcards);
        smallPayFrame = (FrameLayout)findViewById(R.id.frame_smallpay);
        smallPayTipText = (TextView)findViewById(R.id.txt_smallpay);
        smallPayTipText.setText(Util.getSmallpayTishi(PayCreditCardsInputActivity.this));
        backImage = (ImageView)findViewById(R.id.id_common_footer_img_back);
        // Submit is the shared green footer button, made visible and relabelled for payment.
        submitButton = (Button)findViewById(R.id.id_common_footer_btn_green);
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setText(R.string.cyberpay_pay_common_paysubmit);
        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI looks up views. initCardViews runs after initUI
        // because it uses titleText, vercodeView and the footer views.
        setContentView(R.layout.cyberpay_pay_nocommoncreditcard_layout);
        // Registers this screen with PayActivityManager, whose finishActivity closes it on back.
        PayActivityManager.getInstance().addActivity(this);
        LoggerUtil.warn("PayCreditCardsInputActivity",
            "PayCreditCardsInputActivity");
        isNotPayActivity();
        initUI();
        initCardViews();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key drops the current card and finishes through the manager. The option flags
        // are not reset here; the next onCreate resets them.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            Parameters.CurrentBankInfo = null;
            PayActivityManager.getInstance().finishActivity(this);
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        LoggerUtil.warn("onResume", "onResume");
        // The keyboard is bound to the expiry and CVN fields on every resume, and submit is
        // re-enabled so a screen that returns to the foreground can submit again.
        bindKeyBoardViews();
        CheckItemUtil.setEnableButton(submitButton);
    }
    
}
