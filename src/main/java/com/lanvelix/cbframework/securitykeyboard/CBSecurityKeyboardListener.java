package com.lanvelix.cbframework.securitykeyboard;

/**
 * onInput and onDelete pass the whole text, while onDone and onCancel pass nothing.
 */
public interface CBSecurityKeyboardListener {
	/**
	 * 增加
	 * 
	 * @param text
	 *            输入一个字符后的文本
	 */
	public void onInput(String text);

	/**
	 * 删除
	 * 
	 * @param text
	 *            删除一个字符后的文本
	 */
	public void onDelete(String text);

	/**
	 * 完成
	 */
	public void onDone();

	/**
	 * 取消
	 */
	public void onCancel();
}
