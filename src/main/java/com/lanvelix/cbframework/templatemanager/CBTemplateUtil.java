/*
 * Helpers that map a template path to its stored file name by hashing the last path part, and that
 * turn dotted version strings into fixed 6-byte codes for comparison.
 */
package com.lanvelix.cbframework.templatemanager;

import com.lanvelix.cbframework.common.util.CBArrayUtil;
import com.lanvelix.cbframework.common.util.CBConverter;
import com.lanvelix.cbframework.common.util.CBHash;

public class CBTemplateUtil {

	public static String convertTemplateUrl(String url) {
		if (url != null) 
		do {
			String fileName = url;
			try {
				// Only a backslash counts as a separator, so "a/b.html" has no base path and is
				// hashed as a whole.
				int index = url.lastIndexOf("\\");
				String basePath = index == -1 ? "" : url.substring(0, index + 1);
				fileName = index == -1 ? url : url.substring(index + 1);
				byte[] hash_code = null;
				// hash algorithm selector, fixed to MD5
				switch (CBHash.MD5) {
				case CBHash.MD5: hash_code = CBHash.getHashByString(CBHash.MD5, fileName); break;
				case CBHash.SHA1: hash_code = CBHash.getHashByString(CBHash.SHA1, fileName); break;
				default: break;
				}
				// The base path is kept and the name becomes the hex MD5 of the name, e.g.
				// "x\page.html" becomes "x\" plus that hex string.
				url = basePath + CBConverter.bytesToHex(hash_code);
			} catch (Exception e) {
				e.printStackTrace();
				// On failure the bare file name is returned, without its base path.
				url = fileName;
			}
		} while (false);
		return url;
	}

    public static int compareVersionCode(String src, String dest) {
        byte[] array_src = getVersionCode(src), array_dest = getVersionCode(dest);
        // updateManifest reads a positive result as src being the newer version.
        return CBArrayUtil.compare(array_src, array_dest);
    }

    public static byte[] getVersionCode(String version) {
        byte[] code = new byte[6];
        String[] sections = version.split("\\.");
        // "1.2.3" becomes [1,2,3,0,0,0]; sections past the sixth are ignored, and each must parse
        // as a byte.
        for (int i = 0; i < code.length && i < sections.length; i++)
            code[i] = Byte.parseByte(sections[i]);
        return code;
    }
}
