package com.lanvelix.cbframework.communication;

/**
 * 流请求监听
 */
public interface CBStreamRequestListener
{
	/**
	 * 收到数据
	 * @param total 数据总长度(未知时为-1)
	 * @param received 已接收长度
	 */
	public void onData(long total, long received);
}
