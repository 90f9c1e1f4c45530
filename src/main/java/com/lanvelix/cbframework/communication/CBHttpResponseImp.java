/*
 * Wraps an Apache HttpResponse and reads the whole body in the constructor, so getResponseData
 * needs no open connection. Status code and headers are read from the wrapped response on demand.
 * Cookies come from the client that made the request.
 */
package com.lanvelix.cbframework.communication;

import com.lanvelix.cbframework.common.util.CBStreamOperator;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * HTTP响应的实现:构造时读出全部响应实体,Content-Encoding为gzip时解压
 */
public class CBHttpResponseImp implements CBHttpResponse
{
	private final HttpResponse response;

	private final DefaultHttpClient httpClient;

	private byte[] responseData;

	public CBHttpResponseImp(HttpResponse response, DefaultHttpClient httpClient)
			throws IOException
	{
		this.response = response;
		this.httpClient = httpClient;
		HttpEntity entity = response.getEntity();
		// With no entity, responseData stays null.
		if(entity != null)
		{
			InputStream is = entity.getContent();
			try
			{
				Header encoding = response.getFirstHeader("Content-Encoding");
				// Compared case-insensitively; other encodings are returned as received.
				if(encoding != null && "gzip".equalsIgnoreCase(encoding.getValue()))
				{
					is = new GZIPInputStream(is);
				}
				responseData = CBStreamOperator.getInputStreamBytes(is);
			}
			catch(Exception e)
			{
				// Read or unzip failures become an IOException built from the cause's text, and
				// the cause itself is dropped.
				throw new IOException(e.toString());
			}
			finally
			{
				// Runs on success and on failure; when gzip was applied, the wrapping stream is
				// what gets closed.
				CBStreamOperator.close(is);
			}
		}
	}

	@Override
	public byte[] getResponseData()
	{
		return responseData;
	}

	/**
	 * 获取响应状态码
	 */
	public int getStatusCode()
	{
		return response.getStatusLine().getStatusCode();
	}

	/**
	 * 获取响应头的值
	 * @return 没有该响应头时为null
	 */
	public String getHeader(String name)
	{
		Header header = response.getFirstHeader(name);
		return header == null ? null : header.getValue();
	}

	/**
	 * 获取HTTP客户端当前保存的cookie
	 */
	public List<Cookie> getCookies()
	{
		// Returns the client's whole cookie store, which may also hold cookies from earlier
		// responses.
		return httpClient.getCookieStore().getCookies();
	}
}
