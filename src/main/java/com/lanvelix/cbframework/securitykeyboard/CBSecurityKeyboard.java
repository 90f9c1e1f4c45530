package com.lanvelix.cbframework.securitykeyboard;

/**
 * 安全键盘接口<br>
 * 
 */
public interface CBSecurityKeyboard {

	/**
	 * 设置事件监听器
	 * 
	 * @param listener
	 */
	public void setEventListener(CBSecurityKeyboardListener listener);

	/**
	 * Returns hide.
	 */
	public boolean getHide();

	/**
	 * Returns get view.
	 */
	public CBSecurityKeyboard getView();

	/**
	 * 隐藏键盘
	 */
	public void hide();

	/**
	 * 设置键盘显示内容 *
	 */
	public void setInputText(int length);

	/**
	 * 取录入内容
	 */
	public String getInput();

	/**
	 * 是否显示密码明文
	 * 
	 * @param value
	 */
	public void hidePlain(boolean value);

	/**
	 * 键盘是否显示 *
	 */
	public boolean isVisibility();

	/**
	 * 显示键盘
	 */
	public void show();

	/**
	 * <p>
	 * 取键盘高度
	 * </p>
	 */
	public int getViewHeight();

	/**
	 * <p>
	 * 取录入长度
	 * </p>
	 */
	public int getInputLength();

	/**
	 * <p>
	 * 设置键盘类型 CBDefaultSecurityKeyboard.KEYBOARD_TYPE_NUMBER----数字键盘
	 * CBDefaultSecurityKeyboard.KEYBOARD_TYPE_CHAR----字母键盘
	 * CBDefaultSecurityKeyboard.KEYBOARD_TYPE_ALL----数字+字母
	 * </p>
	 * 
	 * @param type
	 */
	public void setKeyboardType(String type);

	/**
	 * <p>
	 * 取字母个数
	 * </p>
	 */
	public int getSumChar();

	/**
	 * <p>
	 * 取数字个数
	 * </p>
	 */
	public int getSumNumber();

}
