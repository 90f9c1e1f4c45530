package com.lanvelix.cbframework.communication;

/**
 * HTTP响应接口
 */
public interface CBHttpResponse
{
	/**
	 * 获取响应数据(已解压)
	 * @return 响应数据,没有时为null
	 */
	public byte[] getResponseData();
}
