/*
 * Static 3DES helpers that share doFinal. doFinal checks its inputs, decodes the hex key, widens a
 * 16-byte key to 24 bytes, builds a DESede key and runs the cipher once. Failures surface as
 * CBInvalidParameterException.
 */
package com.lanvelix.cbframework.common.security;

import com.lanvelix.cbframework.common.exception.CBInvalidParameterException;
import com.lanvelix.cbframework.common.util.CBHex;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 3DES(DESede/ECB/PKCS5Padding)加解密<br>
 * 密钥以十六进制字符串给出:48个字符(K1K2K3,各8字节)或32个字符(K1K2,K3=K1)。
 * 1~8字节的明文加密后正好是一个8字节的块,安全键盘据此逐字符加密。
 */
public class CB3Des
{
	private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";

	/**
	 * 加密
	 * @param data 明文
	 * @param key 十六进制密钥
	 * @return 密文
	 * @throws CBInvalidParameterException 参数或密钥无效
	 */
	public static byte[] encrypt(byte[] data, String key) throws CBInvalidParameterException
	{
		return doFinal(Cipher.ENCRYPT_MODE, data, key);
	}

	/**
	 * 解密
	 * @param data 密文
	 * @param key 十六进制密钥
	 * @return 明文
	 * @throws CBInvalidParameterException 参数或密钥无效
	 */
	public static byte[] decrypt(byte[] data, String key) throws CBInvalidParameterException
	{
		return doFinal(Cipher.DECRYPT_MODE, data, key);
	}

	/**
	 * 以三段密钥解密,每段为16个十六进制字符
	 */
	public static byte[] decrypt(byte[] data, String k1, String k2, String k3)
			throws CBInvalidParameterException
	{
		// Concatenates the parts into one hex string, so three 16-character parts give 48
		// characters and a 24-byte key.
		return doFinal(Cipher.DECRYPT_MODE, data, k1 + k2 + k3);
	}

	private static byte[] doFinal(int mode, byte[] data, String key) throws CBInvalidParameterException
	{
		if(data == null || key == null)
		{
			throw new CBInvalidParameterException("MPUT002");
		}
		try
		{
			byte[] raw = CBHex.decode(key);
			byte[] keyBytes = new byte[24];
			if(raw.length == 24)
			{
				System.arraycopy(raw, 0, keyBytes, 0, 24);
			}
			else if(raw.length == 16)
			{
				System.arraycopy(raw, 0, keyBytes, 0, 16);
				// Two-key form: bytes 0 to 7 are copied again into 16 to 23, giving K1K2K1.
				System.arraycopy(raw, 0, keyBytes, 16, 8);
			}
			else
			{
				throw new CBInvalidParameterException("MPUT003");
			}
			SecretKey secretKey = SecretKeyFactory.getInstance("DESede").
					generateSecret(new DESedeKeySpec(keyBytes));
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(mode, secretKey);
			return cipher.doFinal(data);
		}
		catch(CBInvalidParameterException e)
		{
			// Rethrown as is, so key-length errors keep their own code instead of being wrapped
			// below.
			throw e;
		}
		catch(Exception e)
		{
			// Covers bad hex from CBHex.decode, bad keys and padding errors on decrypt.
			throw new CBInvalidParameterException(e, "MPUT004");
		}
	}
}
