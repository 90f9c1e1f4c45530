/*
 * Returns this app's signing-certificate public key as single-line Base64. It scans the installed
 * packages for its own package name and reads the first signature. It returns null when nothing
 * matches or any step throws.
 */
package com.dorlario.cgupay.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

public class SignatureUtils {

	public static String getAppPublicKey(Context context){
	
		try {

			PackageManager pm = context.getApplicationContext()
					.getPackageManager();
			List<PackageInfo> packages = pm
					.getInstalledPackages(PackageManager.GET_SIGNATURES);
			for (PackageInfo appinfo : packages) {

				if (appinfo.packageName.equals(context.getPackageName())) {

					CertificateFactory cf = CertificateFactory
							.getInstance("X.509");
					X509Certificate cert = (X509Certificate) cf
							.generateCertificate(new ByteArrayInputStream(
									appinfo.signatures[0].toByteArray()));
					String pubKey = new String(
							org.apache.commons.codec.binary.Base64.encodeBase64(cert.getPublicKey().getEncoded()));
					// Any CRLF pairs are removed so the key comes back as one line.
					pubKey = pubKey.replaceAll("\r\n", "");

					return pubKey;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
		
		
	}

}
