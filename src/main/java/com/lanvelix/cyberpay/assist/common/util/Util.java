/*
 * Static helpers for the payment screens: null-tolerant string handling, masking of phone numbers,
 * e-mail addresses and card or ID numbers, input checks, normalization of card numbers and card
 * types, limit lookups in the system parameters, SMS template selection, and the navigation that
 * ends the login flow or logs out. Several helpers read or write the shared statics in Parameters
 * and values in CBStorageManager.
 */
package com.lanvelix.cyberpay.assist.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.widget.Button;

import com.lanvelix.cbframework.R;
import com.lanvelix.cbframework.securitykeyboard.CBKeyboardHandler;
import com.lanvelix.cbframework.storage.CBStorageManager;
import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.model.OrderInfo;
import com.lanvelix.cyberpay.assist.model.SaveUserName;
import com.lanvelix.cyberpay.assist.model.SystemCardInfo;
import com.lanvelix.cyberpay.assist.model.SystemParametersInfo;
import com.lanvelix.cyberpay.assist.model.UserInfo;
import com.lanvelix.cyberpay.assist.ui.LoginActivity;
import com.lanvelix.cyberpay.assist.ui.SafeCheckingActivity;
import com.lanvelix.cyberpay.assist.ui.view.CheckVercodeView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 公共工具方法
 */
public class Util {

	/** 卡号中显示部分与后台卡号标识的分隔符（列表卡号形如 "622202******1234|标识"） */
	private static final String CARDNO_TAG_SEPARATOR = "|";

	// ======================== 字符串 ========================

	/**
	 * 取JSON中的字段，没有或为null时返回""
	 */
	public static String getjsonObj(JSONObject obj, String key) {
		// A key holding an explicit JSON null returns "", the same as a missing key.
		if (obj == null || key == null || !obj.has(key) || obj.isNull(key)) {
			return "";
		}
		return obj.optString(key, "");
	}

	public static String trim(String str) {
		return str == null ? "" : str.trim();
	}

	public static String trim(Object obj) {
		return obj == null ? "" : obj.toString().trim();
	}

	/**
	 * 去掉所有空白（卡号中的分隔空格等）
	 */
	public static String trimAll(String str) {
		// The \s class removes spaces, tabs and line breaks, so "6222 0200" becomes "62220200".
		return str == null ? "" : str.replaceAll("\\s", "");
	}

	/**
	 * 任一参数为null或""时返回true
	 */
	public static boolean isEmpty(String... strs) {
		// Whitespace-only strings count as non-empty. A call with no arguments returns false
		// because the loop never runs.
		if (strs == null) {
			return true;
		}
		for (int i = 0; i < strs.length; i++) {
			if (strs[i] == null || strs[i].length() == 0) {
				return true;
			}
		}
		return false;
	}

	public static BigDecimal getBigDecimal(String str) {
		// Blank or unparsable text yields ZERO; " 12.50 " yields 12.50.
		if (isEmpty(trim(str))) {
			return BigDecimal.ZERO;
		}
		try {
			return new BigDecimal(trim(str));
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

	/**
	 * 带颜色的HTML文字，由调用方Html.fromHtml显示
	 */
	public static String getColorString(String color, String text) {
		// Only the text is trimmed; null text produces an empty font element.
		return "<font color='" + color + "'>" + trim(text) + "</font>";
	}

	/**
	 * 带下划线的文字
	 */
	public static CharSequence getUnlineString(String text) {
		SpannableString span = new SpannableString(trim(text));
		span.setSpan(new UnderlineSpan(), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

	/**
	 * 小额免密支付的提示：“同意”+带下划线的协议名
	 */
	public static CharSequence getSmallpayTishi(Context context) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(context.getString(R.string.cyberpay_pay_common_agree_smallpay));
		builder.append(getUnlineString(context.getString(R.string.cyberpay_pay_common_agree_smallpay_class)));
		return builder;
	}

	/**
	 * 遮挡手机号中间四位，如 138****0000
	 */
	public static String hideMobile(String mobile) {
		String str = trim(mobile);
		// Strings shorter than 11 characters are returned unchanged. Otherwise the first 3 and
		// last 4 are kept, so "13800000000" becomes "138****0000".
		if (str.length() < 11) {
			return str;
		}
		return str.substring(0, 3) + "****" + str.substring(str.length() - 4);
	}

	/**
	 * 记住的用户名的遮挡显示。登录类型：10 邮箱，11 手机号，12 昵称；02 用户名，03 身份证，04 卡号。
	 * 昵称和用户名原样显示。
	 */
	public static String shelterUserName(String loginType, String name) {
		String str = trim(name);
		if (isEmpty(str)) {
			return "";
		}
		if ("11".equals(loginType)) {
			return hideMobile(str);
		} else if ("10".equals(loginType)) {
			int index = str.indexOf("@");
			// No "@", or an "@" in first position, leaves the address unchanged.
			if (index <= 0) {
				return str;
			}
			String head = index > 2 ? str.substring(0, 2) : str.substring(0, 1);
			return head + "***" + str.substring(index);
		} else if ("03".equals(loginType) || "04".equals(loginType)) {
			// Values of up to 8 characters are shown in full. Longer ones keep the first and last
			// 4, so the 16-digit "6222020012345678" becomes "6222********5678".
			if (str.length() <= 8) {
				return str;
			}
			StringBuffer sb = new StringBuffer(str.substring(0, 4));
			for (int i = 4; i < str.length() - 4; i++) {
				sb.append('*');
			}
			sb.append(str.substring(str.length() - 4));
			return sb.toString();
		}
		return str;
	}

	// ======================== 校验 ========================

	public static boolean isNumber(String str) {
		// The string is not trimmed, so " 123" is rejected.
		return !isEmpty(str) && Pattern.matches("[0-9]+", str);
	}

	/**
	 * 手机号：以1开头的11位数字
	 */
	public static boolean isMobile(String str) {
		return !isEmpty(str) && Pattern.matches("1[0-9]{10}", str.trim());
	}

	public static boolean isEmail(String str) {
		// The domain must contain at least one dot, so "a@b" is rejected.
		return !isEmpty(str)
				&& Pattern.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", str.trim());
	}

	/**
	 * 昵称：不能全为数字
	 */
	public static boolean isNickName(String str) {
		// Any non-blank text that is not all digits qualifies as a nickname. isLoginName therefore
		// rejects "12345" and accepts "13800000000" through isMobile.
		return !isEmpty(trim(str)) && !isNumber(str.trim());
	}

	/**
	 * 登录名：邮箱、手机号或昵称
	 */
	public static boolean isLoginName(String str) {
		return isEmail(str) || isMobile(str) || isNickName(str);
	}

	/**
	 * 银行卡号位数：13到19位
	 */
	public static boolean checkCardNumber(String cardNo) {
		String str = trimAll(cardNo);
		// Only the length is checked after whitespace is removed; letters are not rejected here.
		return str.length() >= 13 && str.length() <= 19;
	}

	/**
	 * 短信验证码：6位数字
	 */
	public static boolean checkVerCode(String code) {
		return !isEmpty(code) && Pattern.matches("[0-9]{6}", code);
	}

	/**
	 * 登录密码（安全键盘输入）：6到20位，须同时含字母和数字
	 */
	public static boolean isPwd(int editTextId, CBKeyboardHandler keyboardHandler) {
		if (keyboardHandler == null) {
			return false;
		}
		int length = keyboardHandler.getTextLength(editTextId);
		// The counts come from the secure keyboard, which holds the typed characters. The password
		// needs at least one digit and at least one letter.
		return length >= 6 && length <= 20
				&& keyboardHandler.getSumNumber(editTextId) > 0
				&& keyboardHandler.getSumChar(editTextId) > 0;
	}

	/**
	 * 网银登录密码（安全键盘输入）：6到20位
	 */
	public static boolean isOtherPwd(int editTextId, CBKeyboardHandler keyboardHandler) {
		if (keyboardHandler == null) {
			return false;
		}
		int length = keyboardHandler.getTextLength(editTextId);
		return length >= 6 && length <= 20;
	}

	/**
	 * 密码强度：字母、数字、其他字符中含三类为 H，两类为 M，否则 L
	 */
	public static String getPasswordStrong(int sumNumber, int sumChar, int length) {
		int kinds = 0;
		if (sumNumber > 0) {
			kinds++;
		}
		if (sumChar > 0) {
			kinds++;
		}
		// Characters that are neither digits nor letters make up the third class. With length 8, 3
		// digits and 4 letters, one other character remains and the result is "H"; digits only
		// give "L".
		if (length - sumNumber - sumChar > 0) {
			kinds++;
		}
		if (kinds >= 3) {
			return "H";
		} else if (kinds == 2) {
			return "M";
		}
		return "L";
	}

	/**
	 * 是否需要图形验证码：0 异度支付账号，1 个人网银，2 手机银行。
	 * 当天登录密码输错过（ResponseMsgParseUtil.isPwdErrorCode 记下）时返回"1"，否则"0"。
	 */
	public static String retPicCheckCode(int loginKind) {
		String flagKey;
		String timeKey;
		if (loginKind == 1) {
			flagKey = "personalSmsCheckFlag";
			timeKey = "personalbank_msm_time";
		} else if (loginKind == 2) {
			flagKey = "mobileSmsCheckFlag";
			timeKey = "mobilebank_msm_time";
		} else {
			flagKey = "lanvelix_smsCheckFlag";
			timeKey = "lanvelix_sms_time";
		}
		CBStorageManager storage = CBStorageManager.getInstance();
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// The flag applies only on the day it was written. A flag stored on an earlier date yields
		// "0" until it is written again.
		if ("1".equals(storage.getString(flagKey, "")) && today.equals(storage.getString(timeKey, ""))) {
			return "1";
		}
		return "0";
	}

	// ======================== 银行卡 ========================

	/**
	 * 显示用的卡号（去掉后台的卡号标识）
	 */
	public static String getCardNo(String accno) {
		String str = trim(accno);
		int index = str.indexOf(CARDNO_TAG_SEPARATOR);
		// "622202******1234|abc" yields "622202******1234", and getCardNoTag on the same value
		// yields "abc". Without a separator, the whole trimmed value is the card number and the
		// tag is "".
		return index == -1 ? str : str.substring(0, index);
	}

	/**
	 * 后台的卡号标识，没有时返回""
	 */
	public static String getCardNoTag(String accno) {
		String str = trim(accno);
		int index = str.indexOf(CARDNO_TAG_SEPARATOR);
		return index == -1 ? "" : str.substring(index + CARDNO_TAG_SEPARATOR.length());
	}

	/**
	 * 卡类型：01 借记卡，02 信用卡
	 */
	public static String getCardType(String cardType) {
		String str = trim(cardType);
		// "1" or "D" maps to "01", and "2" or "C" maps to "02", with letters compared in any case.
		// Anything else is returned trimmed but otherwise unchanged.
		if ("1".equals(str) || "D".equalsIgnoreCase(str)) {
			return "01";
		} else if ("2".equals(str) || "C".equalsIgnoreCase(str)) {
			return "02";
		}
		return str;
	}

	public static String getCardTypeName(String cardType) {
		String type = getCardType(cardType);
		if ("01".equals(type)) {
			return "借记卡";
		} else if ("02".equals(type)) {
			return "信用卡";
		}
		return "";
	}

	/**
	 * 是否本行卡（BANKTYPE 01）
	 */
	public static boolean isLanveLixTypeCard(String bankType) {
		return "01".equals(trim(bankType));
	}

	/**
	 * 系统参数中与卡类型对应的限额设置：有风险等级时取resultList，否则取defaultList
	 */
	private static SystemCardInfo getSystemCardInfo(String riskLevel, String cardType) {
		// A non-empty risk level selects the result list. Iteration runs over a copy and returns
		// the first entry whose normalized card type matches, or null when none does.
		List list = isEmpty(riskLevel) ? SystemParametersInfo.getInstance().getSystem_DefaultList()
				: SystemParametersInfo.getInstance().getSystem_ResultList();
		String type = getCardType(cardType);
		for (Iterator it = new ArrayList(list).iterator(); it.hasNext();) {
			SystemCardInfo info = (SystemCardInfo) it.next();
			if (type.equals(getCardType(info.getCardType()))) {
				return info;
			}
		}
		return null;
	}

	/**
	 * 当前卡是否以系统限额为准："1" 系统限额，"0" 卡限额优先
	 */
	public static String getIsOverride() {
		// Returns "" when no card is selected or no matching limit entry exists.
		if (Parameters.CurrentBankInfo == null) {
			return "";
		}
		SystemCardInfo info = getSystemCardInfo(OrderInfo.getInstance().getOrderRiskLevel(),
				Parameters.CurrentBankInfo.getCARDTYPE());
		return info == null ? "" : trim(info.getIsOverride());
	}

	/**
	 * 系统限额
	 * 
	 * @param kind 0 单笔限额，1 日累计限额
	 */
	public static String getSystemLimitMoney(int kind, String riskLevel, String cardType) {
		SystemCardInfo info = getSystemCardInfo(riskLevel, cardType);
		if (info == null) {
			return "";
		}
		// Any kind other than 0 returns the daily cumulative limit.
		return kind == 0 ? trim(info.getSingleLmtamt()) : trim(info.getDayLmtamt());
	}

	// ======================== 短信 ========================

	/**
	 * 支付短信模板：C2C 为 0007，订单支付为 0006
	 */
	public static String getSMSType() {
		return Parameters.CurrentPayType == 1 ? CheckVercodeView.SMS_TEMPLATE_CARD_CTOC
				: CheckVercodeView.SMS_TEMPLATE_CARD_PAY;
	}

	/**
	 * 设置短信模板号，支付模板同时带上商户名和金额
	 */
	public static void setSmsVercodeRequest(CheckVercodeView vercodeView, String lableNo) {
		Map params = vercodeView.getSmsRequestParameters();
		// LABLENO is always set. Merchant name and amount are added only for the two payment
		// templates.
		params.put("LABLENO", lableNo);
		if (CheckVercodeView.SMS_TEMPLATE_CARD_PAY.equals(lableNo)
				|| CheckVercodeView.SMS_TEMPLATE_CARD_CTOC.equals(lableNo)) {
			params.put("SHOP", trim(OrderInfo.getInstance().getOrderMerShortName()));
			params.put("AMT", trim(OrderInfo.getInstance().getOrderMoney()));
		}
	}

	// ======================== 界面 ========================

	public static void createWarnDialog(Context context, String msg) {
		DialogCreater.showOneBtnDialogForWranWithImg(context, msg);
	}

	public static void createErrorDialog(Context context, String msg) {
		DialogCreater.showOneBtnDialogForErrorWithImg(context, msg);
	}

	public static void disableBtn(Button button) {
		if (button != null) {
			button.setEnabled(false);
		}
	}

	public static void enableBtn(Button button) {
		if (button != null) {
			button.setEnabled(true);
		}
	}

	/**
	 * 关闭登录流程中登记的页面并清空
	 */
	public static void clearActivityContainer(Map container) {
		if (container == null) {
			return;
		}
		// Iterates over a copy of the values. Entries that are not Activities are skipped, and the
		// map is emptied afterwards.
		for (Iterator it = new ArrayList(container.values()).iterator(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof Activity && !((Activity) obj).isFinishing()) {
				((Activity) obj).finish();
			}
		}
		container.clear();
	}

	public static void activityOnstop() {
	}

	// ======================== 流程 ========================

	/**
	 * 支付失败或取消时通知调用方："03" 取消，其余（含""）按支付失败 "02"
	 */
	public static void payFalseCallback(String code) {
		if (Parameters.mCyberPayListener != null) {
			// Nothing happens without a registered listener. null or "" is reported as "02", and
			// any other code, such as "03", is passed through.
			Parameters.mCyberPayListener.onPayEnd(isEmpty(code) ? "02" : code);
		}
	}

	/**
	 * 登录流程结束：登录返回的 RESPCODE 不是 AAAAAAA（成功但设备未验证，为空）时进入安全验证，
	 * 否则保存用户名并进入 Parameters.tonextIntent
	 */
	public static void toNextActivity(Activity activity) {
		String respCode = Parameters.userInfo.getRespCode();
		// A null code skips the check. Any other code except "AAAAAAA" opens the safety check and
		// returns without finishing the current page or clearing registered pages.
		if (respCode != null && !"AAAAAAA".equals(respCode)) {
			activity.startActivity(new Intent(activity, SafeCheckingActivity.class));
			return;
		}
		if (SaveUserName.getInstance().getUserNameListener() != null) {
			SaveUserName.getInstance().getUserNameListener().saveUserName();
		}
		if (Parameters.tonextIntent != null) {
			activity.startActivity(Parameters.tonextIntent);
		}
		clearActivityContainer(Parameters.ActivityContainer);
		activity.finish();
	}

	/**
	 * 退出登录，回到登录页
	 */
	public static void logout(Context context) {
		// The registered login pages are closed first, then the user is replaced. The login page
		// starts with CLEAR_TOP so that activities above an existing instance are removed.
		clearActivityContainer(Parameters.ActivityContainer);
		Parameters.userInfo = new UserInfo();
		Intent intent = new Intent();
		intent.setClass(context, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
}
