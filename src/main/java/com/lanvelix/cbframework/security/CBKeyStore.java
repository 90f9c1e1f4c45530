/*
 * Loads the server's RSA public key from a raw X.509 certificate resource once, during class
 * initialization. The key is exposed as a static field that the handshake uses to encrypt the
 * session key.
 */
package com.lanvelix.cbframework.security;

import com.lanvelix.cbframework.CBFramework;
import com.lanvelix.cbframework.R;
import com.lanvelix.cbframework.common.util.CBStreamOperator;

import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.interfaces.RSAPublicKey;

/**
 * 框架的密钥<br>
 * 服务器公钥取自raw资源cbframework_cert(X.509证书,PEM或DER),本项目自己生成的RSA-2048密钥对;
 * 对应的私钥保存在 stubs/server/keys/cbframework_private.pem,供本地替代服务器解开握手密钥、
 * 签名响应和模板文件。
 */
public class CBKeyStore
{
	/**
	 * 服务器公钥,读取失败时为null
	 */
	public static RSAPublicKey SPUBKEY = loadServerKey();

	private static RSAPublicKey loadServerKey()
	{
		InputStream is = null;
		try
		{
			is = CBFramework.getInstance().getApplication().getResources().
					openRawResource(R.raw.cbframework_cert);
			// If the certificate's key is not RSA, the cast throws and is caught below. Every
			// failure prints the stack trace and leaves SPUBKEY null, and the stream is closed
			// either way.
			return (RSAPublicKey) CertificateFactory.getInstance("X.509").
					generateCertificate(is).getPublicKey();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
		finally
		{
			CBStreamOperator.close(is);
		}
	}
}
