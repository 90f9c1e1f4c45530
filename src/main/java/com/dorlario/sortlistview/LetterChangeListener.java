package com.dorlario.sortlistview;

/**
 * 右侧字母索引的触摸回调
 */
public interface LetterChangeListener {

	/**
	 * s is the letter now under the finger: "A" to "Z" or "#".
	 */
	public void onLetterChanged(String s);
}
