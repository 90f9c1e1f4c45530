/*
 * Process-wide holder for one SaveUserNameListener, created lazily under a class lock. Setting a
 * new listener replaces the old one, and the getter returns null until one is set.
 */
package com.lanvelix.cyberpay.assist.model;

import com.lanvelix.cyberpay.assist.common.util.callback.SaveUserNameListener;

/**
 * 登录成功后登记的“保存用户名”操作，在登录流程结束时（Util.toNextActivity）执行
 */
public class SaveUserName {

	private static SaveUserName instance = null;

	private SaveUserNameListener userNameListener = null;

	public static synchronized SaveUserName getInstance() {
		if (instance == null) {
			instance = new SaveUserName();
		}
		return instance;
	}

	public SaveUserNameListener getUserNameListener() {
		return userNameListener;
	}

	public void setUserNameListener(SaveUserNameListener userNameListener) {
		this.userNameListener = userNameListener;
	}
}
