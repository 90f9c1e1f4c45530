package com.dorlario.cgupay.util;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {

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
			PublicKey publicKey = parsePublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1mTowpB5gc5pMB+xcht8mo/UFei+eowUkOHk/N2IaWsr+a0X+zecitEXmPPgUWsyWxYCeFH+w+Q1SokE4dNxm32eFySe4+acqNBOK37AOpeHV9xFt3CIbTgxYD9fXXXjCvt2JzdmPuEf5+kPuTiRHBVZ73vKglVCiTsv4WLttXLCLV2vMoEahhpQhpjJIwi0HBp6ybB0s1H0Re8HDggvJDZJL+U5UPuFyKiGeehSguD3iwhavdHraOxMmdv4HqJHWuna3V+07np6dRTPaYLWgi4Au/y5u4zFDKzzPVW/3lTgytnE/eboGibn/iD3jZzn5ylfydRVpbC1/WpKoPkCrQIDAQAB");
			byte[] signature = org.apache.commons.codec.binary.Base64.decodeBase64(checkSignature.getBytes());
			Signature signer = Signature.getInstance("SHA1withRSA");
			signer.initVerify(publicKey);
			signer.update(data.getBytes("UTF-8"));
			reth = signer.verify(signature);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reth;
	}

	public static String encryptWithPublicKey(String originalText) {
		PublicKey publicKey = parsePublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1mTowpB5gc5pMB+xcht8mo/UFei+eowUkOHk/N2IaWsr+a0X+zecitEXmPPgUWsyWxYCeFH+w+Q1SokE4dNxm32eFySe4+acqNBOK37AOpeHV9xFt3CIbTgxYD9fXXXjCvt2JzdmPuEf5+kPuTiRHBVZ73vKglVCiTsv4WLttXLCLV2vMoEahhpQhpjJIwi0HBp6ybB0s1H0Re8HDggvJDZJL+U5UPuFyKiGeehSguD3iwhavdHraOxMmdv4HqJHWuna3V+07np6dRTPaYLWgi4Au/y5u4zFDKzzPVW/3lTgytnE/eboGibn/iD3jZzn5ylfydRVpbC1/WpKoPkCrQIDAQAB");
		String reth = null;
		try {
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
