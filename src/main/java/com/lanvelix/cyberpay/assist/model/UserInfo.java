/*
 * Holds the logged-in user's details as plain strings: identity and contact data, login type and
 * channel flags, failure counts, third-party identifiers, and values such as pwd and tgc. Unlike
 * the order and parameter models it is not a singleton, so each instance stands alone and whoever
 * creates it decides how it is shared. Every field starts as null and nothing is parsed or
 * checked, so readers must convert counts such as todayFailNum and limitFailNum themselves.
 */
package com.lanvelix.cyberpay.assist.model;

/**
 * 当前登录用户信息
 */
public class UserInfo {

	/**
	 * The failure counters stay text. Comparing todayFailNum with limitFailNum, for example "3"
	 * against "5", needs integer parsing by the caller, and an unset counter returns null.
	 */
	private String limitFailNum;
	private String loginType;
	private String machinenum;
	private String machinesetnum;
	private String mobile;
	private String mobileValid;
	private String openLogin;
	private String signChanel;
	private String signState;
	private String todayFailNum;
	private String trdMobile;
	private String trdSysid;
	private String trdUserId;
	private String userId;
	/**
	 * respCode and retMsg copy the reply status onto the user object. Unlike ResponseInfo, nothing
	 * here turns them into a success check or a message.
	 */
	private String respCode;
	private String cardId;
	private String channel;
	private String cstName;
	private String email;
	private String emailChannel;
	private String emailValid;
	private String firstLogon;
	private String idCode;
	private String idType;
	private String lgnName;
	private String mobileChannel;
	private String nickName;
	private String nicknameChannel;
	private String pwd;
	private String pwdIntensity;
	private String quickFlag;
	private String retMsg;
	private String tgc;
	private String userName;

	public String getLimitFailNum() {
		return limitFailNum;
	}

	public void setLimitFailNum(String limitFailNum) {
		this.limitFailNum = limitFailNum;
	}

	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	/**
	 * Accessor names use upper case (getMACHINENUM for machinenum), so code that maps properties
	 * by name must follow the accessor spelling, not the field name.
	 */
	public String getMACHINENUM() {
		return machinenum;
	}

	public void setMACHINENUM(String machinenum) {
		this.machinenum = machinenum;
	}

	public String getMACHINESETNUM() {
		return machinesetnum;
	}

	public void setMACHINESETNUM(String machinesetnum) {
		this.machinesetnum = machinesetnum;
	}

	public String getMobile() {
		return mobile;
	}

	/**
	 * mobile and trdMobile are separate fields; setting one leaves the other unchanged.
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMobileValid() {
		return mobileValid;
	}

	public void setMobileValid(String mobileValid) {
		this.mobileValid = mobileValid;
	}

	public String getOpenLogin() {
		return openLogin;
	}

	public void setOpenLogin(String openLogin) {
		this.openLogin = openLogin;
	}

	public String getSignChanel() {
		return signChanel;
	}

	public void setSignChanel(String signChanel) {
		this.signChanel = signChanel;
	}

	public String getSignState() {
		return signState;
	}

	public void setSignState(String signState) {
		this.signState = signState;
	}

	public String getTodayFailNum() {
		return todayFailNum;
	}

	public void setTodayFailNum(String todayFailNum) {
		this.todayFailNum = todayFailNum;
	}

	public String getTrdMobile() {
		return trdMobile;
	}

	public void setTrdMobile(String trdMobile) {
		this.trdMobile = trdMobile;
	}

	public String getTrdSysid() {
		return trdSysid;
	}

	public void setTrdSysid(String trdSysid) {
		this.trdSysid = trdSysid;
	}

	/**
	 * The third-party system id, user id and mobile are stored independently of userId and mobile.
	 */
	public String getTrdUserId() {
		return trdUserId;
	}

	public void setTrdUserId(String trdUserId) {
		this.trdUserId = trdUserId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRespCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setCstName(String cstName) {
		this.cstName = cstName;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEmailChannel(String emailChannel) {
		this.emailChannel = emailChannel;
	}

	public void setEmailValid(String emailValid) {
		this.emailValid = emailValid;
	}

	public void setFirstLogon(String firstLogon) {
		this.firstLogon = firstLogon;
	}

	public void setIdCode(String idCode) {
		this.idCode = idCode;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public void setLgnName(String lgnName) {
		this.lgnName = lgnName;
	}

	public void setMobileChannel(String mobileChannel) {
		this.mobileChannel = mobileChannel;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setNicknameChannel(String nicknameChannel) {
		this.nicknameChannel = nicknameChannel;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setPwdIntensity(String pwdIntensity) {
		this.pwdIntensity = pwdIntensity;
	}

	public void setQuickFlag(String quickFlag) {
		this.quickFlag = quickFlag;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}

	public void setTgc(String tgc) {
		this.tgc = tgc;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
