/*
 * Eagerly created singleton whose getDeviceType returns a fixed string, whatever device it runs
 * on.
 */
package com.lanvelix.cbframework.device;

/**
 * 设备信息管理
 */
public class CBDeviceManager
{
	private static final CBDeviceManager instance = new CBDeviceManager();

	private CBDeviceManager()
	{
	}

	public static CBDeviceManager getInstance()
	{
		return instance;
	}

	/**
	 * 设备类型,用作文件服务路径的一段
	 */
	public String getDeviceType()
	{
		return "android";
	}
}
