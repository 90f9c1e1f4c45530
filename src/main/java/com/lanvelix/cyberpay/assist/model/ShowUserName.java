/*
 * Process-wide holder for one ShowUserNameListener, created lazily under a class lock. Each set
 * replaces the previous listener, and the getter returns null until one is registered.
 */
package com.lanvelix.cyberpay.assist.model;

import com.lanvelix.cyberpay.assist.common.util.callback.ShowUserNameListener;

/**
 * 登录方式切换后重新显示记住的用户名
 */
public class ShowUserName {

	private static ShowUserName instance = null;

	private ShowUserNameListener showUserNameListener = null;

	public static synchronized ShowUserName getInstance() {
		if (instance == null) {
			instance = new ShowUserName();
		}
		return instance;
	}

	public ShowUserNameListener getShowUserNameListener() {
		return showUserNameListener;
	}

	public void setShowUserNameListener(ShowUserNameListener showUserNameListener) {
		this.showUserNameListener = showUserNameListener;
	}
}
