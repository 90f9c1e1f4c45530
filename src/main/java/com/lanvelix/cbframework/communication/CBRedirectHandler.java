/*
 * Adds nothing to the Apache default redirect handler; the constructor only calls the parent
 * constructor.
 */
package com.lanvelix.cbframework.communication;

import org.apache.http.impl.client.DefaultRedirectHandler;

/**
 * 重定向处理器:跟随GET/HEAD的3xx重定向,POST不跟随(由调用方按状态码处理)
 */
@SuppressWarnings("deprecation")
public class CBRedirectHandler extends DefaultRedirectHandler
{
	public CBRedirectHandler()
	{
		super();
	}
}
