/*
 * Single-method hook that redisplays the remembered user name; ShowUserName holds one.
 */
package com.lanvelix.cyberpay.assist.common.util.callback;

/**
 * 显示记住的用户名
 */
public interface ShowUserNameListener {

	void showUserName();
}
