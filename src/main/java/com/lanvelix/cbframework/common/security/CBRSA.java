/*
 * Thin wrappers that each run one RSA PKCS#1 v1.5 operation with a public key. Each call creates
 * its own Cipher, so calls share no state, and all errors propagate to the caller.
 */
package com.lanvelix.cbframework.common.security;

import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;

/**
 * RSA(PKCS#1 v1.5)公钥运算
 */
public class CBRSA
{
	private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

	/**
	 * 用公钥加密(如握手时加密会话密钥)
	 */
	public static byte[] encrypt(RSAPublicKey key, byte[] data) throws Exception
	{
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return cipher.doFinal(data);
	}

	/**
	 * 用公钥"解密"私钥生成的签名块,得到签名时的摘要
	 */
	public static byte[] decrypt(RSAPublicKey key, byte[] data) throws Exception
	{
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, key);
		return cipher.doFinal(data);
	}
}
