package com.lanvelix.cbframework;

/**
 * 框架运行时的全局参数
 */
public class CBParamaters
{
	/**
	 * 屏幕宽度(px),由安全键盘初始化时写入
	 */
	public static int SCREEN_WIDTH;

	/**
	 * 屏幕高度(px),由安全键盘初始化时写入
	 */
	public static int SCREEN_HEIGHT;

	/**
	 * 安全键盘是否乱序
	 */
	public static boolean isRandomKeyboard;
}
