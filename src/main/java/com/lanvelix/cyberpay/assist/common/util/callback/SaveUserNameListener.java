/*
 * Single-method hook that persists the remembered user name; SaveUserName holds one.
 */
package com.lanvelix.cyberpay.assist.common.util.callback;

/**
 * 保存记住的用户名
 */
public interface SaveUserNameListener {

	void saveUserName();
}
