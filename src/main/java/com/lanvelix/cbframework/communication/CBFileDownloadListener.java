package com.lanvelix.cbframework.communication;

/**
 * 文件下载监听
 */
public interface CBFileDownloadListener extends CBStreamRequestListener
{
	/**
	 * 文件下载完成并已保存
	 */
	public void onFinish();
}
