/*
 * Static fields with no locking, shared by every page and task of one session. Each holds a raw
 * string as received or typed. AppState.init() restores the start values before a new authXml is
 * parsed, and a.a() calls it again once the host has taken the result.
 */
package com.valbedor.authplugin.common;

/**
 * 认证会话的全局状态。
 * 调用方的authXml由AuthXmlParser写入，服务端的初始化与卡校验结果由InitTask、BankCardCheckTask写入，
 * 用户在页面上输入的值也写回这里，宿主应用通过com.valbedor.authplugin.b.b读取。
 */
public class AppState {

	// 调用方authXml中的参数
	public static String env;
	public static String merchantId;
	public static String cardNo;
	public static String idType;
	public static String idNo;
	public static String holderName;
	/** null：不显示手机号一栏；""：由用户输入；其他：只读显示。 */
	public static String phone;
	public static String sign;

	/** 意见反馈页预填的手机号，不能为null。 */
	public static String phoneNo = "";
	/** 卡号输入页输入的卡号，卡校验通过后写入cardNo。 */
	public static String bankCardNo;

	// 交易初始化、卡校验返回的参数
	public static String cardType;
	public static String bankId;
	public static String authParam;
	public static String smsRequired;
	public static String smsEnabled;
	public static String encryptKey;
	/** "1"认证，"2"支付；""表示没有进行中的会话（进程被回收后即为""）。 */
	public static String tradeType = "";
	public static String sessionId;
	public static String userId;

	/** 插件版本，随意见反馈上送。 */
	public static String appVersion = "1.0";

	// 终端信息
	public static String phoneModel;
	public static String osVersion;
	public static String deviceId;

	/**
	 * 解析新的authXml之前清空会话状态。
	 */
	public static void init() {
		// appVersion is left as is, and phoneNo and tradeType return to "" rather than null so
		// their no-null rules keep holding.
		env = null;
		merchantId = null;
		cardNo = null;
		idType = null;
		idNo = null;
		holderName = null;
		// With null the phone row stays hidden until an authXml sets a value.
		phone = null;
		sign = null;
		phoneNo = "";
		bankCardNo = null;
		cardType = null;
		bankId = null;
		authParam = null;
		smsRequired = null;
		smsEnabled = null;
		encryptKey = null;
		tradeType = "";
		sessionId = null;
		userId = null;
		phoneModel = null;
		osVersion = null;
		deviceId = null;
	}
}
