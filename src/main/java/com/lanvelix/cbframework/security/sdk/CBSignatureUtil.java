/*
 * Extracts identifying data from an APK signing certificate. getCertificate parses the Signature
 * bytes as an X.509 certificate and returns three strings: an MD5 fingerprint, the issuer name and
 * the RSA modulus. md5Hex and bytesToHex build the fingerprint text, and getModulus reads the
 * modulus out of the key's string form.
 */
package com.lanvelix.cbframework.security.sdk;

import android.content.pm.Signature;

import com.lanvelix.cbframework.common.exception.CBInvalidParameterException;
import com.lanvelix.cbframework.common.util.CBBase64;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

/**
 * 解析APK的证书信息。
 * 
 */
public class CBSignatureUtil {

	/**
	 * 从公钥的字符串形式中取得modulus。
	 * 
	 * @param pubKey
	 *            RSA公钥
	 * @return modulus
	 */
	private static String getModulus(RSAPublicKey pubKey) {
		// The result depends on the key's toString format: it takes the text after "modulus: " up
		// to the next line break, so "modulus: ab12\n..." gives "ab12".
		String publicKeyStr = pubKey.toString();
		String modulusPrefix = "modulus: ";
		int startIdx = publicKeyStr.indexOf(modulusPrefix)
				+ modulusPrefix.length();
		int endIdx = publicKeyStr.indexOf("\n", publicKeyStr
				.indexOf("modulus:"));
		return publicKeyStr.substring(startIdx, endIdx);
	}

	private static String md5Hex(byte[] bin) {
		MessageDigest md5 = null;
		String str = "";
		try {
			md5 = MessageDigest.getInstance("MD5");
			md5.reset();
			md5.update(bin);
			// The MD5 digest is 16 bytes, so the result is 32 lowercase hex characters; if MD5 is
			// unavailable, the empty string is returned instead.
			str = bytesToHex(md5.digest(), "");
			return str;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return str;
	}

	private static String bytesToHex(byte[] data, String string) {
		StringBuilder sb = new StringBuilder();
		int tmp = 0;
		for (byte b : data) {
			// Masking turns the signed byte into 0..255, so -1 becomes 255 and prints as "ff";
			// values below 16, such as 10, get a leading zero and print as "0a". The separator
			// follows every byte, including the last.
			tmp = b & 0xff;
			String str = Integer.toHexString(tmp);
			if (str.length() == 1) {
				sb.append('0');
				sb.append(str).append(string);
			} else {
				sb.append(str).append(string);
			}
		}
		return sb.toString();
	}

	/**
	 * 取得指定Signature的相关信息。
	 * 
	 * @param signature
	 *            Signature
	 * @return Signature的相关信息。
	 */
	public static String[] getCertificate(Signature signature) {
		if (signature == null) {
			return null;
		}
		byte[] raw = signature.toByteArray();
		InputStream stream = new ByteArrayInputStream(raw);
		String[] cert = new String[3];
		try {
			CertificateFactory certFactory = CertificateFactory
					.getInstance("X509");
			X509Certificate x509Certificate = (X509Certificate) certFactory
					.generateCertificate(stream);
			byte[] b = CBBase64.encode(x509Certificate.getEncoded());
			byte[] code = b;
			// The fingerprint is taken over the Base64 text of the DER encoding, turned back into
			// bytes with the platform default charset, not over the raw DER bytes.
			String my = md5Hex(new String(code).getBytes());
			cert[0] = my;
			cert[1] = x509Certificate.getIssuerX500Principal().toString();
			RSAPublicKey pubKey = (RSAPublicKey) x509Certificate.getPublicKey();
			cert[2] = getModulus(pubKey);
			return cert;
		} catch (CertificateEncodingException e) {
			e.printStackTrace();
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (CBInvalidParameterException e) {
			e.printStackTrace();
		}
		// Reached after any of the caught exceptions, once its stack trace has been printed.
		return null;
	}
}
