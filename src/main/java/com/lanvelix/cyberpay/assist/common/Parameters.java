/*
 * Holds the payment flow's state as mutable static fields shared by every screen: the result
 * callback, the logged-in user, selected and listed bank cards, order identifiers, UI flags and
 * the pages opened during login. The fields are plain statics with no synchronization. Util.logout
 * replaces userInfo with a new UserInfo rather than setting it to null.
 */
package com.lanvelix.cyberpay.assist.common;

import android.content.Intent;

import com.lanvelix.cyberpay.assist.main.CyberPayListener;
import com.lanvelix.cyberpay.assist.model.BankInfo;
import com.lanvelix.cyberpay.assist.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付过程中的会话数据（静态共享）
 */
public class Parameters {

	/** 支付结果回调，CyberPay.registerCallback 设置，unregisterCallback 置空 */
	public static CyberPayListener mCyberPayListener = null;

	/** 超时设置（keeptime） */
	public static String timeout = "10";

	/** 当前登录用户，登出时重新 new，不为 null */
	public static UserInfo userInfo = new UserInfo();

	/** 当前选中的常用卡/输入的卡 */
	public static BankInfo CurrentBankInfo = null;

	/** 当前选中的个人网银签约卡 */
	public static BankInfo CurrentPersonalBankInfo = null;

	/** 常用卡列表（BankInfo） */
	public static List UserCommonBanks = new ArrayList();

	/** 个人网银签约卡列表（BankInfo） */
	public static List PersonalBankCommonBanks = new ArrayList();

	/** 是否添加为常用卡 */
	public static boolean isAddCommonCards = false;

	/** 是否开通小额免密支付 */
	public static boolean isOpenSmallPay = false;

	/** 小额支付取消后转到卡号输入页 */
	public static boolean payToCardNumberInput = false;

	/** 登录成功后才允许用户的操作 */
	public static boolean allowControl = false;

	/** 是否同意注册协议 */
	public static boolean AGREE_USER_REGISTART = false;

	/** 记住用户名（异度支付账号、个人网银、手机银行） */
	public static boolean lanvelix_rememberUserName_flag = false;
	public static boolean personal_rememberUserName_flag = false;
	public static boolean mobile_rememberUserName_flag = false;

	/** 当前订单商户号、订单号 */
	public static String CurrentOrderMerID = "";
	/**
	 * Both order fields start as "", so Util.isEmpty reports them as empty until values are
	 * assigned.
	 */
	public static String CurrentOrderNo = "";

	/** 当前短信验证流水号 */
	public static String CurrentSmsValidID = "";

	/** 订单来源（"otherclient"：第三方应用） */
	public static String orderResource = "";

	/** 登录页收到的支付请求内容 */
	public static String jsPayContent = "";

	/** 支付结果："01" 成功，"02" 失败 */
	public static String payResponse = "";

	/**
	 * Unlike the other string fields, these two start as null.
	 */
	public static String tempCstNo = null;
	public static String tempCstNoLogin = null;

	/** 支付类型：0 订单支付，1 C2C */
	public static int CurrentPayType = 0;

	/** 登录流程中的页面（名称 -> Activity） */
	public static Map ActivityContainer = new HashMap();

	/** 登录流程结束后进入的页面 */
	public static Intent tonextIntent = null;
}
