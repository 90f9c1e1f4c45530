/*
 * Validates form input on card payment screens. Each failure is reported to the user with
 * Util.createWarnDialog and makes the method return false, while true means every check passed and
 * no dialog was shown. The validators check in a fixed order and stop at the first failure, so
 * each call shows at most one warning. The other helpers read shared state from Parameters and
 * CheckVercodeInfo, open the agreement web page, and re-enable buttons.
 */
package com.lanvelix.cyberpay.assist.common.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;

import com.lanvelix.cbframework.CBConstant;
import com.lanvelix.cbframework.R;
import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.model.CheckVercodeInfo;
import com.lanvelix.cyberpay.assist.ui.CBWebviewActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckItemUtil {


	/**
	 * 
	 * 描述   :  判断签名栏三位数是否正确
	 * @param context
	 * @param signature3Digit
	 * @param cvn2
	 * @return
	 */
	public static boolean checkCVN2(Context context,String signature3Digit,String cvn2)
	{
		boolean isPass = false;
		// Only signature3Digit is tested for emptiness; once that passes, cvn2 must be non-null,
		// or the length call throws NullPointerException.
		if (TextUtils.isEmpty(signature3Digit))
		{
			Util.createWarnDialog(context, "请按提示输入信用卡背面签名栏后三位数字！");
		}else
		{
			if (cvn2.length() < 3)
			{
				Util.createWarnDialog(context, "CVN2错误，请重新输入！");
			}else
			{
				// With both anchors, find succeeds only when the whole string is digits; together
				// with the length check, 123 and 1234 pass and 12a fails.
				Pattern inputPattern = Pattern.compile("^[0-9]*$");
				
				Matcher textMatcher3 = inputPattern.matcher(cvn2);
				
				if (!textMatcher3.find())
				{
					Util.createWarnDialog(context, "CVN2错误，请重新输入！");
				}else
				{
					isPass = true;
				}
			}
				
		}
		
		return isPass;
	}

	
	/**
	 * 
	 * 描述   :  检测常用卡是否超过限定值
	 * @return
	 */
	public static boolean checkCommonCardsOver() {
		
		// True only when exactly 10 common cards are stored and the add flag is set; 9 or 11 cards
		// give false.
		return (Parameters.UserCommonBanks.size() == 10 &&  Parameters.isAddCommonCards);
		
	}

	/**
	 * 
	 * 描述   :  校验手机号码
	 * @param context
	 * @param mobileNo
	 * @return
	 */
	public static boolean checkMobile(Context context,String mobileNo)
	{
		boolean isPass = false;
		if (TextUtils.isEmpty(mobileNo))
		{
			Util.createWarnDialog(context, context.getString(R.string.cyberpay_pay_error_mobilenull));
			return isPass;
		}else if(!mobileNo.startsWith("1")){
			Util.createWarnDialog(context, context.getString(R.string.cyberpay_pay_error_mobilefalse));
			return isPass;
		}else if(mobileNo.length() < 11){
			Util.createWarnDialog(context, context.getString(R.string.cyberpay_pay_error_mobilefalse));
		}else
		{
			isPass =true;
		}
		return isPass;
	}

	/**
	 * 
	 * 描述   :  检验密码
	 * @param context
	 * @param errorMsg
	 * @param pwd
	 * @return
	 */
	public static boolean checkPassword(Context context, String errorMsg, String pwd) {

		boolean isPass = false;

		if (TextUtils.isEmpty(errorMsg))
		{
			Util.createWarnDialog(context, "请输入银行卡交易密码！");
			return isPass;

		}else if (pwd.length()<6)
		{
			Util.createWarnDialog(context, "银行卡交易密码有误，请重新输入！");
		}else
		{
			// Any pwd of six or more characters passes; its content is not examined here.
			isPass = true;
		}
		return isPass;
	}

	/**
	 * 
	 * 描述   :  客户端日期校验
	 * @param context
	 * @param month
	 * @param year
	 * @return
	 */
	public static boolean checkValidDate(Context context,String month,String year)
	{
		boolean result = false;
		try{
			// Both fields must be non-empty and neither may begin or end with 00, which for
			// two-character input means rejecting 00 itself.
			if (!Util.isEmpty(month) && !Util.isEmpty(year)
					&& !month.startsWith("00") && !year.startsWith("00")
					&& !month.endsWith("00") && !year.endsWith("00"))
			{
				if (month.length() == 2 && year.length()== 2)
				{
					// Parsing throws on non-digit input, and the catch below turns that into the
					// same warning and false. Example: month 05 with year 25 passes; month 13,
					// year 11, or month 12 with year 12 each fail.
					int month_compare = Integer.parseInt(month);

					if (month_compare > 12)
					{
						Util.createWarnDialog(context, "请按提示输入信用卡有效期！");
						return result;
					}
					int year_compire = Integer.parseInt(year);
					if (year_compire < 12)
					{
						Util.createWarnDialog(context, "请按提示输入信用卡有效期！");
						return result;
					}
					
					int month_comp = Integer.parseInt(month);
			        int year_comp =Integer.parseInt(year);
			        // The month must be strictly below the two-digit year value, so month 10 with
			        // year 10 is rejected.
			        if(month_comp  >= year_comp){
			        	Util.createWarnDialog(context, "请按提示输入信用卡有效期！");
						return result;
			        }
					result = true;

				}else
				{
					Util.createWarnDialog(context, "请按提示输入信用卡有效期！");
				}

			}else
			{
				Util.createWarnDialog(context, "请按提示输入信用卡有效期！");
			}
		}catch (Exception e)
		{
			Util.createWarnDialog(context, "请按提示输入信用卡有效期！");
			result = false;
		}


		return result;

	}
	
	/**
	 * 
	 * 描述   :  跳转到用户协议页面
	 */
	public static void goToSmallpayWebview(Context cxt)
	{
		Intent myIntent = new Intent();
		myIntent.setClass(cxt, CBWebviewActivity.class);
		myIntent.putExtra("agreement", true);
		myIntent.putExtra("title", cxt.getString(R.string.cyberpay_user_protocol));
		// The page URL is CBConstant.URL_BASE plus html/Pay.html, and the agreement extra is set
		// to true for this page.
		myIntent.putExtra("url", CBConstant.URL_BASE+"html/Pay.html");
		cxt.startActivity(myIntent);
	}

	/**
	 * 
	 * 描述   :  检验验证码是否正确
	 * @param context
	 * @param vercode
	 * @return
	 */
	public static boolean checkVecode(Context context, String vercode) {
		boolean isPass = false;
		// A verification code ID must already be stored in the CheckVercodeInfo singleton before
		// the typed code is looked at.
		if(TextUtils.isEmpty(CheckVercodeInfo.getInstance().getVercodeID()))
		{
			Util.createWarnDialog(context, "请先获取验证码！");
			return isPass;
		}
		if(TextUtils.isEmpty(vercode))
		{
			Util.createWarnDialog(context, "请输入验证码！");
			return isPass;
		}
		Pattern pttern = Pattern.compile("[0-9]{6}");
		Matcher ma = pttern.matcher(vercode);
		// matches requires the whole input to be exactly six digits: 123456 passes, while 12345
		// and 1234567 fail.
		if(ma.matches())
		{
			isPass = true;
		}
		else
		{
			Util.createWarnDialog(context, "您输入的验证码有误，请重新输入。");
		}
		return isPass;
	}
	
	/**
	 * 
	 * 描述   :  按钮不可用时设为可用
	 * @param btn
	 */
	public static void  setEnableButton(Button btn)
	{
		// A null button is ignored, and an enabled button is left as it is.
		if(btn != null)
		{
			if(btn.isEnabled() == false)
				btn.setEnabled(true);
		}
	}
}
