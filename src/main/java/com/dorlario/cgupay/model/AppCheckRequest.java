package com.dorlario.cgupay.model;

/**
 * 应用校验请求（appCheck）
 */
public class AppCheckRequest {

	/** 签名公钥摘要 */
	public String signDigest;
	/** 安装包MD5 */
	public String appDigest;
}
