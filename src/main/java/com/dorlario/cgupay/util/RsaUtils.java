/*
 * RSA helpers built on one public key embedded as a Base64 X.509 string. They parse that key,
 * verify SHA1withRSA signatures over UTF-8 text and encrypt text with PKCS#1 padding, returning
 * Base64. Each method prints any exception and returns null or false instead of throwing.
 */
package com.dorlario.cgupay.util;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {

	/**
	 * Expects Base64 text of a DER-encoded X.509 public key and returns null when decoding or key
	 * generation fails.
	 */
	public static PublicKey parsePublicKey(String publicKey) {
		PublicKey reth = null;
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			X509EncodedKeySpec x509 = new X509EncodedKeySpec(
					org.apache.commons.codec.binary.Base64.decodeBase64(publicKey));
			reth = keyFactory.generatePublic(x509);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reth;
	}

	public static boolean verifySignature(String data, String checkSignature) {
		boolean reth = false;
		try {
			PublicKey publicKey = parsePublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAx/ga4oVFkyBOD3mBCMgpoYBA4mb0tPDKUXRDTEOApLNU1cKodDAqz5hkiQAtKmWC7bUhAAk5bsPIGCSTs+NLaW6mavGYV/cIqf7PP+INM0NJWBidr3y9WIJBzLeokgESJV5LSk43QaTtTEi+CnmzHTTStTDeAWgg83UdMP+/4W1w4Myo2utN1t+ZTt6CdSlWrr2qZyQd8jCRy2exHrOhuLbF3lQKdIv/S5gxqdxm9LQ4x6se9PHJN9Ygce+3FXBRnoDdc0BR3FOXJ51KJLbKIjMBDkDmcA2diHiCXq7rW4o89LRX+eUI+sw3sIOdjnfeglXRxJ+K8DTB2XcIwcVq5QIDAQAB");
			// The signature arrives as Base64 text and is decoded to raw bytes before
			// verification.
			byte[] signature = org.apache.commons.codec.binary.Base64.decodeBase64(checkSignature.getBytes());
			Signature signer = Signature.getInstance("SHA1withRSA");
			signer.initVerify(publicKey);
			signer.update(data.getBytes("UTF-8"));
			// False on a signature mismatch, and also false when any step above throws.
			reth = signer.verify(signature);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reth;
	}

	public static String encryptWithPublicKey(String originalText) {
		PublicKey publicKey = parsePublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAx/ga4oVFkyBOD3mBCMgpoYBA4mb0tPDKUXRDTEOApLNU1cKodDAqz5hkiQAtKmWC7bUhAAk5bsPIGCSTs+NLaW6mavGYV/cIqf7PP+INM0NJWBidr3y9WIJBzLeokgESJV5LSk43QaTtTEi+CnmzHTTStTDeAWgg83UdMP+/4W1w4Myo2utN1t+ZTt6CdSlWrr2qZyQd8jCRy2exHrOhuLbF3lQKdIv/S5gxqdxm9LQ4x6se9PHJN9Ygce+3FXBRnoDdc0BR3FOXJ51KJLbKIjMBDkDmcA2diHiCXq7rW4o89LRX+eUI+sw3sIOdjnfeglXRxJ+K8DTB2XcIwcVq5QIDAQAB");
		String reth = null;
		try {
			// With PKCS#1 padding a single block holds at most the modulus length minus 11 bytes.
			// Longer UTF-8 input makes doFinal throw, and the method returns null.
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			byte[] cipherText = cipher.doFinal(originalText.getBytes("UTF-8"));
			reth = new String(org.apache.commons.codec.binary.Base64.encodeBase64(cipherText));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reth;
	}

}
