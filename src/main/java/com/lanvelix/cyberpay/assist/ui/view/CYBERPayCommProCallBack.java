/*
 * Narrows CBFileDownloadListener to one hook: progress is ignored and onFinish calls
 * commProExecute(null, 0, null), so subclasses cannot rely on the context or data arguments.
 */
package com.lanvelix.cyberpay.assist.ui.view;

import android.content.Context;

import com.lanvelix.cbframework.communication.CBFileDownloadListener;

/**
 * 文件下载回调:下载进度不处理,下载完成(文件已改为正式文件名)后调用commProExecute。
 */
public abstract class CYBERPayCommProCallBack implements CBFileDownloadListener
{
	/**
	 * 下载完成后的处理
	 * 
	 * @param context 上下文(下载回调中没有,为null)
	 * @param what 结果码,下载完成为0
	 * @param data 数据(文件已保存到本地,为null)
	 */
	public abstract void commProExecute(Context context, int what, byte[] data);

	@Override
	public void onData(long total, long received)
	{
	}

	@Override
	public void onFinish()
	{
		commProExecute(null, 0, null);
	}
}
