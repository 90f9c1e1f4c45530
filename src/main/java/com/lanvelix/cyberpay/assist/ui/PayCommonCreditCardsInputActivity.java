/*
 * Shows the credit-card entry screen of the common payment flow: it displays the card held in
 * Parameters.CurrentBankInfo, collects expiry, CVN, phone and SMS code, validates them and hands
 * the payment to PayUtils. onCreate runs in a fixed order: layout, registration with
 * PayActivityManager, the static flags, initUI to look up views, then initPayInfo to fill and wire
 * them. State is shared through the static Parameters fields and the CheckVercodeInfo singleton,
 * which submit writes before calling payUtils.submit. Results come back as messages to
 * bussnessHandlerMassage, which drives the progress dialog, the result screen and the error
 * dialogs, and hands the pay button back on failure.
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
import com.lanvelix.cyberpay.assist.ui.view.CreditCardsCVNAndValidView;

/**
 * 支付界面-常用架构中 信用卡 输入页面
 */
@SuppressWarnings("unused")
public class PayCommonCreditCardsInputActivity extends BaseActivity
{

	/** 上下文对象 */
	Context context = null;

	/** 支付类型文本域 */
	private TextView cardTypeText = null;

	/** 银行卡号文本域 */
	private TextView cardNumberText = null;

    /** 有效期-月 */
    private EditText expMonthEdit;
    
    /** 有效期-年*/
    private EditText expYearEdit;
    
    /** CVN输入框 */
    private EditText cvnEdit = null;
    
    private ImageView cvnHelpImage;

	private EditText validEdit = null;

	/** 短信接收手机号输入框 */
	private EditText phoneEdit = null;

	/** 短信校验View */
	private CheckVercodeView vercodeView = null;

	/** 小额免密view */
	private LinearLayout smallPayLayout = null;

	/** 小额免密勾选框 */
	private ImageButton smallPayCheckBox = null;

	/**
	 * Tapping this frame calls toggleSmallPay, just as the checkbox does; it is wired only in
	 * initSmallPayViews.
	 */
	private FrameLayout smallPayFrame = null;

	/** 小额免密说明文本框 */
	private TextView smallPayTipText = null;

	/** 返回箭头图片按钮 */
	private ImageView backImage = null;

	/** 支付按钮 */
	Button submitButton = null;

	/** 支付工具类 */
	private PayUtils payUtils = null;
	/**
	 * Opens the expiry help view when tapped; it is wired in initExpiryViews.
	 */
	private ImageView validHelpImage;

	/**
	 * 
	 * 功能描述：错误提示框中取消支付的点击事件
	 * 
	 */
	private OnClickListener cancelListener = new OnClickListener()
	{
		// Used by every error dialog in bussnessHandlerMassage, so cancelling cancels the whole
		// payment through PayUtils rather than only closing the dialog.
		public void onClick(View v)
		{
			PayUtils.cancelPay("", context);
		}
	};

	/**
	 * <p>
	 * 功能描述： 设置不是常用架构的支付变量值
	 * </p>
	 * 
	 */
	private void isNotPayActivity()
	{
		// Small-pay starts off here, so the first toggleSmallPay call turns it on; onCreate runs
		// this before initPayInfo may show the small-pay views.
		Parameters.isAddCommonCards = true;
		Parameters.isOpenSmallPay = false;
	}
	
	/**
	 * Called from onResume, so it runs on every return to the screen; it needs the fields found in
	 * initUI, and registers the scroll view, both expiry fields and the CVN field with
	 * BaseActivity's keyboard binding.
	 */
	private void bindKeyboardViews(){
		bindKeyBoardScrollView(R.id.scroll_id);
		bindKeyBoardEditText(expMonthEdit, 2, 2, false, false);
		bindKeyBoardEditText(expYearEdit, 2, 2, false, false);
		bindKeyBoardEditText(cvnEdit, 2, 3, false, false);
	}

	private void initCvnViews(){
		cvnEdit = (EditText) this.findViewById(R.id.edt_creditcard_cvn);
		cvnHelpImage = (ImageView) findViewById(R.id.img_cvn_help);
		cvnHelpImage.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// CVN help is built with the argument 1 and expiry help with 2; a new view is
				// created on each tap.
				CreditCardsCVNAndValidView creditCardsCVNAndValidView = new CreditCardsCVNAndValidView(context,1);
				
				creditCardsCVNAndValidView.show();
			}
		});
	}
	private void initExpiryViews(){
		expMonthEdit = (EditText) this.findViewById(R.id.edt_expdate_month);
		expYearEdit = (EditText) this.findViewById(R.id.edt_expdate_year);
		validHelpImage = (ImageView) findViewById(R.id.img_valid_help);
		validHelpImage.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				
				CreditCardsCVNAndValidView creditCardsCVNAndValidView = new CreditCardsCVNAndValidView(context,2);
				
				creditCardsCVNAndValidView.show();
			}
		});
	}

	/**
	 * 
	 * 功能描述：初始化支付信息
	 * 
	 */
	private void initPayInfo()
	{
		// payUtils must exist before the submit button is wired, since submit calls
		// payUtils.submit.
		payUtils = new PayUtils();
		/** 初始化支付类型名称 */
		if (Parameters.CurrentBankInfo != null)
		{
			if (Util.isLanveLixTypeCard(Parameters.CurrentBankInfo.getBankType()))
			{
				cardTypeText.setText(R.string.cyberpay_pay_common_citiccreditcard);
				// The small-pay option appears only for cards passing Util.isLanveLixTypeCard,
				// when CurrentPayType is not 1 and PWDFREEFLAG is exactly "0"; otherwise
				// smallPayLayout keeps its layout visibility.
				if (Parameters.CurrentPayType != 1
						&& Parameters.CurrentBankInfo.getPWDFREEFLAG().equals("0"))
				{
					//初始化小额免密&限额说明的view
					initSmallPayViews();
				}
			}
			else
			{
				cardTypeText.setText(Parameters.CurrentBankInfo.getBANKNAME() + "信用卡");
			}
		}

		/** 初始化银行卡信息 */
		cardNumberText.setText(Util.getCardNo(Parameters.CurrentBankInfo.getACCNO()));
		phoneEdit.setText(Parameters.CurrentBankInfo.getMOBILE());

		// Clears code state left by an earlier screen; the listener then stores the id returned
		// when an SMS code is requested.
		CheckVercodeInfo.getInstance().clear();
		vercodeView.setOnVercodeListener(new VercodeListener()
		{
			@Override
			public void onGeted(String vid)
			{
				CheckVercodeInfo.getInstance().setVercodeID(vid);
			}
		});
		backImage.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				PayActivityManager.getInstance().finishActivity(PayCommonCreditCardsInputActivity.this);
			}
		});
		submitButton.setOnTouchListener(TouchLightDark.TouchLight);
		submitButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Disabled at once so repeated taps cannot start a second submission; each path
				// that stays on this screen passes the button to CheckItemUtil.setEnableButton.
				submitButton.setEnabled(false);
				submit();
			}
		});

	}

	/**
	 * 
	 * 功能描述：初始化小额免密
	 * 
	 */
	private void initSmallPayViews()
	{
		smallPayLayout.setVisibility(View.VISIBLE);
		smallPayFrame.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				toggleSmallPay();
			}
		});
		smallPayCheckBox.setOnTouchListener(TouchLightDark.TouchLight);
		smallPayCheckBox.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				toggleSmallPay();
			}
		});

		smallPayTipText.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				CheckItemUtil.goToSmallpayWebview(context);
			}
		});
	}
	
	/**
	 * Flips the static Parameters.isOpenSmallPay and keeps the checkbox drawable in step with it;
	 * the frame and the checkbox both call this, so one tap on either flips it once.
	 */
	final void toggleSmallPay(){
		LoggerUtil.warn("isOpenSmallPay", Parameters.isOpenSmallPay + "");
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
	

	/**
	 * 
	 * 功能描述：支付
	 * 
	 */
	final void submit()
	{
		try
		{
			if (!checkAllInputs())
			{
				CheckItemUtil.setEnableButton(submitButton);
			}
			else
			{
				// CVN and expiry values sent are read from each field's tag, not its visible text;
				// a missing tag becomes an empty string.
				String mobileStr = phoneEdit.getText().toString();
				String tag = "";
				if(cvnEdit.getTag() != null)
					tag = cvnEdit.getTag().toString();
				Parameters.CurrentBankInfo.setMOBILE(Util.trim(mobileStr));
				Parameters.CurrentBankInfo.setCreditCardCVN(Util.trim(tag));
				String expMonthTag = "";
				if(expMonthEdit.getTag() != null)
					expMonthTag = expMonthEdit.getTag().toString();
				String expYearTag = "";
				if(expYearEdit.getTag() != null)
					expYearTag = expYearEdit.getTag().toString();
				// Year comes first: tags "27" and "05" give "2705".
				String expDateStr = Util.trim(expYearTag)+Util.trim(expMonthTag);
				Parameters.CurrentBankInfo.setCreditCardValidDate(expDateStr);
				// The code is read again through getCodeInput and overwrites the value
				// checkVercode stored.
				String vercodeStr = Util.trim(vercodeView.getCodeInput().getText().toString());
				CheckVercodeInfo.getInstance().setVercodeNumber(vercodeStr);
				// Progress and outcome arrive later as messages handled in bussnessHandlerMassage.
				payUtils.submit(handler,false);
			}
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * 
	 * 功能描述：信用卡信息输入判断
	 * 
	 * @return
	 */
	private boolean checkAllInputs()
	{
		try
		{
			/** 检查有效期、CVN、手机号 */
			if (!checkValidDate() || !checkCvn() || !checkMobile())
			{
				// Because of ||, later checks are skipped once one fails: expiry first, then CVN,
				// then mobile.
				return false;
			}
			/** 如果需要输入验证，单独进行验证 */
			if (!checkVercode())
			{
				// By this point checkVercode has already stored the trimmed input in
				// CheckVercodeInfo.
				return false;
			}
		}
		catch (Exception e)
		{
		}
		return true;
	}

	/**
	 * 
	 * 功能描述：检查CVN
	 * 
	 */
	private boolean checkCvn()
	{
		String tag = "";
		if(cvnEdit.getTag() != null)
			tag = cvnEdit.getTag().toString();
		String cvnStr = Util.trim(tag);
		// checkCVN2 receives both the tag value and the trimmed visible text.
		return CheckItemUtil.checkCVN2(this, cvnStr, Util.trim(cvnEdit.getText().toString()));
	}

	/**
	 * 
	 * 功能描述：检查有效期
	 * 
	 * @return
	 */
	private boolean checkValidDate()
	{
		String expMonthStr = "";
		String expYearStr = "";
		if (expMonthEdit.getText() != null)
		{
			expMonthStr = expMonthEdit.getText().toString();
		}
		if(expYearEdit.getText() != null) {
			expYearStr = expYearEdit.getText().toString();
		}
		// Month and year are checked from trimmed visible text, whereas submit sends the tags.
		return CheckItemUtil.checkValidDate(this, Util.trim(expMonthStr), Util.trim(expYearStr));
	}

	/**
	 * 
	 * 功能描述：检查手机号
	 * 
	 * @return
	 */
	private boolean checkMobile()
	{
		LoggerUtil.warn("手机号", "#" + phoneEdit.getText().toString());

		return CheckItemUtil.checkMobile(this, Util.trim(phoneEdit.getText().toString()));
	}

	/**
	 * 
	 * 功能描述：检查验证码
	 * 
	 */
	private boolean checkVercode()
	{
		// Copies the typed code only when the edit text exists; otherwise whatever
		// CheckVercodeInfo already holds is checked.
		if (this.vercodeView.getVercodeEditText() != null)
		{
			CheckVercodeInfo.getInstance().setVercodeNumber(
					this.vercodeView.getVercodeEditText().getText().toString().trim());
		}
		return CheckItemUtil.checkVecode(this, CheckVercodeInfo.getInstance().getVercodeNumber());
	}

	/**
	 * 业务逻辑统一消息处理接口
	 */
	@Override
	public boolean bussnessHandlerMassage(Message msg)
	{
		int showwhat = msg.what;
		try
		{
			// 1000 shows the progress dialog, 1001 only logs, 1002 opens PayResultActivity, 1003
			// reports a failure and 99999 restores the SMS id and button; other values do nothing.
			if (showwhat == 1000)
			{
				ProgressDialogCreater.showProgressDialog(context);
			}
			else if (showwhat == 1001)
			{
				LoggerUtil.warn("支付结果", "开始轮询");
			}
			else if (showwhat == 1002)
			{
				ProgressDialogCreater.hideProgressDialog();
				Intent intent = new Intent();
				intent.setClass(context, PayResultActivity.class);
				startActivity(intent);
				// finish closes this screen directly rather than through PayActivityManager.
				this.finish();
			}
			else if (showwhat == 1003)
			{
				ProgressDialogCreater.hideProgressDialog();
				CheckItemUtil.setEnableButton(submitButton);
				ResponseInfo responseInfo = (ResponseInfo) msg.obj;
				String fialno = responseInfo.getResponse_Failno();
				String maxfinalno = responseInfo.getResponse_MaxFailno();
				/** failno 等于 maxfailno 时弹出此提示 */
				if (!Util.isEmpty(fialno, maxfinalno) && fialno.equals(maxfinalno))
				{
					// Both counts present and equal, e.g. "3" and "3", ends the order: this
					// one-button dialog leads only to cancelPay.
					DialogCreater.showOneBtnDialogForErrorWithImg(context, "已达到最大付款信息错误次数，请重新下订单进行付款。",
							cancelListener);
				}
				else
				{
					/** 否则就弹下面的提示 */
					if ("CPAY110".equals(responseInfo.getRespCode()))
					{
						// Response code CPAY110 uses the dialog without retry and cancel labels;
						// the text shown is responseInfo.toString().
						DialogCreater
								.showDialogForErrorWithImg(context, responseInfo.toString(), this.cancelListener);
					}
					else
					{
						DialogCreater.showDialogForErrorWithImg(context, "请重试", "取消", responseInfo.toString(),
								this.cancelListener);
					}
				}
			}
			else if (showwhat == 99999)
			{
				ProgressDialogCreater.hideProgressDialog();
				// Restores the SMS id saved in Parameters.CurrentSmsValidID into CheckVercodeInfo
				// before the button is handed back.
				CheckVercodeInfo.getInstance().setVercodeID(Parameters.CurrentSmsValidID);
				CheckItemUtil.setEnableButton(submitButton);
			}
		}
		catch (Exception e)
		{

		}
		// Always reports the message handled, even when a branch throws.
		return true;
	}
	
	@Override
	protected void initUI()
	{
		super.initUI();
		// Must be set before any listener or dialog uses context.
		context = this;

		cardTypeText = (TextView) findViewById(R.id.pay_common_cardnumber);
		cardNumberText = (TextView) findViewById(R.id.txt_creditcardnumber);

		initCvnViews();
		initExpiryViews();

		phoneEdit = (EditText) this.findViewById(R.id.edt_card_phonenumber);

		vercodeView = ((CheckVercodeView) this.findViewById(R.id.pay_getsms_layout_view));
		// The code view is given phoneEdit as its phone source.
		vercodeView.setRcvObj(phoneEdit);
		vercodeView.setBtnText(getString(R.string.cyberpay_tv_open_identification_obtain_check_code));
		Util.setSmsVercodeRequest(vercodeView, Util.getSMSType());
		vercodeView.setEDTHint(R.string.cyberpay_common_vercode_hint2);


		smallPayLayout = (LinearLayout) this.findViewById(R.id.linear_new_smallpay);
		smallPayCheckBox = (ImageButton) this.findViewById(R.id.img_smallpay);
		smallPayFrame = (FrameLayout) this.findViewById(R.id.frame_smallpay);
		smallPayTipText = (TextView) this.findViewById(R.id.txt_smallpay);
		smallPayTipText.setText(Util.getSmallpayTishi(this));
		backImage = (ImageView) this.findViewById(R.id.id_common_footer_img_back);
		submitButton = (Button) this.findViewById(R.id.id_common_footer_btn_green);
		// The shared footer's green button is made visible and becomes the pay button.
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setText(R.string.cyberpay_pay_common_paysubmit);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Layout is set before initUI so findViewById can find the views; initUI must precede
		// initPayInfo, which fills and wires them.
		this.setContentView(R.layout.cyberpay_pay_commoncreditcard_layout);
		// Registered so the back key and back image can finish it through the manager.
		PayActivityManager.getInstance().addActivity(this);
		LoggerUtil.warn("PayCommonCreditCardsInputActivity", "PayCommonCreditCardsInputActivity");
		isNotPayActivity();
		initUI();
		initPayInfo();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back drops the selected card from shared state before closing, unlike the back
			// image, which only finishes; super still receives the event.
			Parameters.CurrentBankInfo = null;
			PayActivityManager.getInstance().finishActivity(PayCommonCreditCardsInputActivity.this);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		LoggerUtil.warn("onResume", "onResume");
		bindKeyboardViews();
		// Passes the pay button to CheckItemUtil.setEnableButton on every resume, e.g. after
		// returning from another screen.
		CheckItemUtil.setEnableButton(submitButton);
	}

}
