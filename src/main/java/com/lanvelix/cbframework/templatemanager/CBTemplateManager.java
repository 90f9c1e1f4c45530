/*
 * Keeps templates and resource files in step with a manifest named resource.json, and checks each
 * file's signed trailer before handing its content out. initialization loads the local manifest
 * and marks both state fields as running. updateManifest syncs the manifest from the server, then
 * backs up or restores the release directory depending on whether the version rose or fell.
 * checkManifest verifies every listed file and downloads the ones that fail. Both checks end by
 * raising a framework event carrying their state, and all file reads go through
 * verifyVersionAndSign.
 */
package com.lanvelix.cbframework.templatemanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvelix.cbframework.CBConstant;
import com.lanvelix.cbframework.CBFramework;
import com.lanvelix.cbframework.CBMessageCenter;
import com.lanvelix.cbframework.common.exception.CBException;
import com.lanvelix.cbframework.common.exception.CBInitializationException;
import com.lanvelix.cbframework.common.exception.CBInvalidParameterException;
import com.lanvelix.cbframework.common.security.CB3Des;
import com.lanvelix.cbframework.common.security.CBRSA;
import com.lanvelix.cbframework.common.util.CBArrayUtil;
import com.lanvelix.cbframework.common.util.CBConverter;
import com.lanvelix.cbframework.common.util.CBFileOperator;
import com.lanvelix.cbframework.common.util.CBHash;
import com.lanvelix.cbframework.common.util.CBStreamOperator;
import com.lanvelix.cbframework.communication.CBCommunicationHelper;
import com.lanvelix.cbframework.security.CBKeyStore;
import com.lanvelix.cbframework.security.CBSessionManager;
import com.lanvelix.cbframework.taskexecutor.CBTaskExecuteService;
import com.lanvelix.cbframework.taskexecutor.CBTaskGroup;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class CBTemplateManager {

	private JSONObject resourceJson;
    private CBMenuManager menuManager;
    private static CBTemplateManager instance;
    // states: 2 while running, 1 on success, 0 on failure
    private int manifestUpdateState, manifestCheckState;

    static {
    	// The single instance is built when the class loads, so the constructor's task-group
    	// registration runs once.
    	instance = new CBTemplateManager();
    }

    public static CBTemplateManager getInstance() {
        return instance;
    }

    private CBTemplateManager() {
        menuManager = CBMenuManager.getInstance();
        // Registers a "templateupdate" task group backed by a fixed pool of three threads.
        CBTaskExecuteService.getInstance().addTaskGroup("templateupdate", new CBTaskGroup(Executors.newFixedThreadPool(3)));
    }

    public void checkManifest() {
    	do {
	        try {
	        	this.manifestCheckState = 2;
				// If initialization left resourceJson null, this throws, and the outer catch
				// records state 0.
				JSONObject filelist = resourceJson.getJSONObject("FILELIST");
				JSONArray keys = filelist.getJSONArray("KEY");
				JSONArray values = filelist.getJSONArray("VALUE");
		        for (int i=0; i<keys.length(); i++) {
			        InputStream is = null;
		        	try {
		        		is = verifyVersionAndSign(values.getString(i), keys.getString(i));
		        		// A file that fails verification is downloaded again; the fresh copy is
		        		// not re-verified in this loop.
		        		if (is == null) 
		        			CBCommunicationHelper.fileDownload(keys.getString(i), null);
		        	} catch (Exception e) {
		        		e.printStackTrace();
		        		// One failing entry stops the loop, and the outer catch turns this into
		        		// state 0.
		        		throw new CBException("MPTM008");
		        	} finally {
		        		CBStreamOperator.close(is);
		        	}
		        }
		        this.manifestCheckState = 1;
			} catch (Exception e) {
				this.manifestCheckState = 0;
			}
        } while (false);
        // The event is raised on success and failure alike, with 1 or 0 as its value.
        CBMessageCenter.riseFrameworkEvent(1004, manifestCheckState);
    }

    public int getManifestCheckState() {
    	return manifestCheckState;
    }

    public int getManifestUpdateState() {
    	return manifestUpdateState;
    }

    public String getTemplateByUrl(String url) throws CBInvalidParameterException {
		if (url == null)
			throw new CBInvalidParameterException("MPTM005");
		String result = null;
		InputStream is = null;
		try {
			// The menu manager supplies the expected version; the file itself is stored under the
			// hashed name from convertTemplateUrl.
			String version = menuManager.getTemplateVersionByUrl(url);
			String convertedUrl = CBTemplateUtil.convertTemplateUrl(url);
			is = verifyVersionAndSign(version, convertedUrl);
			if (is == null) {
				// On a failed check the file is synced once from the server before verification is
				// retried.
				CBCommunicationHelper.fileSync(convertedUrl, false);
				is = verifyVersionAndSign(version, convertedUrl);
			}
			byte[] data = CBStreamOperator.getInputStreamBytes(
					verifyVersionAndSign(version, convertedUrl));
			byte[] raw = CB3Des.decrypt(data, "KEY_PLACEHOLDER", "KEY_PLACEHOLDER", "KEY_PLACEHOLDER");
			result = new String(raw);
		} catch (Exception e) {
			// Callers get a fixed error text rather than an exception for any failure after the
			// null check.
			result = "请求失败!";
		} finally {
			CBStreamOperator.close(is);
		}
		return result;
	}

    public void initialization() {
    	this.manifestCheckState = 2;
    	this.manifestUpdateState = 2;
    	byte[] manifest = null;
    	try {
			// A missing or malformed manifest leaves resourceJson null instead of throwing.
			manifest = CBFramework.getFileContent("resource.json");
	    	resourceJson = new JSONObject(new String(manifest));
		} catch (Exception e) {
			resourceJson = null;
		}
    }

	public void unpackResource() throws CBInitializationException {
		final String DATAFILE = "file:///android_asset/data.zip";
		InputStream input = null;
    	String hashData = null;
    	try {
			input = CBFileOperator.getFileStream(DATAFILE);
			// The MD5 of the bundled data.zip decides whether it must be unpacked again.
			byte[] hashRaw = CBHash.getHashByInputStream(CBHash.MD5, input);
			hashData = CBConverter.bytesToHex(hashRaw);
		} catch (CBException e) {
			throw new CBInitializationException("MPTM006");
		} finally {
			CBStreamOperator.close(input);
		}
		SharedPreferences misc = CBFramework.getInstance().getApplication().getSharedPreferences("misc", Context.MODE_PRIVATE);
		// The stored hash matches only after a successful unpack, so an unchanged archive is
		// skipped on later starts.
		if (misc.getString("hash_datazip", "").equals(hashData)) return;
		try {
			CBFileOperator.unZip(DATAFILE, CBConstant.PATH_RELEASE);
			// The hash is saved only after unZip succeeds, so a failed unpack is retried on the
			// next call.
			misc.edit().putString("hash_datazip", hashData).commit();
		} catch (CBException e) {
			throw new CBInitializationException(e, "MPTM007");
		}
	}

    public void updateManifest() {
        String oldVersion = null;
        manifestUpdateState = 2;
        try {
        	if (resourceJson != null)
        		oldVersion = resourceJson.getString("VERSION");
        	// Without a network or a completed handshake the sync is skipped, but the local
        	// manifest is still reread below.
        	if ((CBFramework.getInstance().getCurrentNetworkState() <= 0
        			|| CBSessionManager.getInstance().getHandshakeState() != 1))
        		manifestUpdateState = 0;
        	else try {
        		CBCommunicationHelper.fileSync("resource.json");
    			manifestUpdateState = 1;
        	} catch (Exception e) {
        		manifestUpdateState = 0;
        	}
    		byte[] manifest = CBFramework.getFileContent("resource.json");
        	resourceJson = new JSONObject(new String(manifest));
        	// With no earlier version, the new one is used, so compare is 0 and no directory is
        	// touched.
        	if (oldVersion == null)
	        	oldVersion = resourceJson.getString("VERSION");
        	int compare = CBTemplateUtil.compareVersionCode(resourceJson.getString("VERSION"), 
        			oldVersion);
        	// A newer manifest replaces the backup with a copy of the current release; an older
        	// one restores release from the backup if one exists.
        	if (compare > 0) {
        		CBFileOperator.deleteFile(CBConstant.PATH_BACKUP);
        		try {
					CBFileOperator.copyDirectiory(CBConstant.PATH_RELEASE,
							CBConstant.PATH_BACKUP, false);
				} catch (Exception e) {}
        	} else if (compare < 0) {
            	File backup = new File(CBConstant.PATH_BACKUP);
            	if (backup.exists()) {
	        		CBFileOperator.deleteFile(CBConstant.PATH_RELEASE);
	        		try {
						CBFileOperator.copyDirectiory(CBConstant.PATH_BACKUP,
								CBConstant.PATH_RELEASE, false);
					} catch (Exception e) {}
            	}
        	}
        } catch (Exception e) {
			manifestUpdateState = 0;
		}
        CBMessageCenter.riseFrameworkEvent(1005, manifestUpdateState);
    }

	public InputStream verifyVersionAndSign(String migraCode, String url) {
		do {
        	try {
            	String prefix = null;
            	byte[] file = CBFramework.getFileContent(url);
            	if (url.endsWith(".js")) prefix = "//";
        		else if (url.endsWith(".css")) prefix = "/*";
        		byte[] temp = null, sign = null, version = null;
        		// The signature length equals the RSA modulus size in bytes, e.g. 128 for a
        		// 1024-bit key.
        		int len = CBKeyStore.SPUBKEY.getModulus().bitLength() / 8;
        		int dataEnd;
        		// Binary files end in data, a 6-byte version, then the raw signature; the prefix
        		// only chooses this branch or the base64 one.
        		if (prefix == null) {
    				sign = new byte[len];
    				System.arraycopy(file, file.length - sign.length, sign, 0, len);
    				version = new byte[6];
    				dataEnd = file.length - sign.length - version.length;
    				System.arraycopy(file, dataEnd, version, 0, version.length);
        		}
        		else {
        			// signature and version are base64 encoded in text files
    				len = (len / 3 + (len % 3 == 0 ? 0 : 1)) * 4;
    				temp = new byte[len];
    				System.arraycopy(file, file.length - len, temp, 0, temp.length);
    				sign = CBConverter.base64ToBytes(new String(temp));
    				// Eight base64 characters decode to the 6-byte version.
    				temp = new byte[8];
    				dataEnd = file.length - len - temp.length;
    				System.arraycopy(file, dataEnd, temp, 0, temp.length);
    				version = CBConverter.base64ToBytes(new String(temp));
        		}
    			// Decrypting with the public key yields the MD5 digest that verifyHash compares
    			// against.
    			sign = CBRSA.decrypt(CBKeyStore.SPUBKEY, sign);
    			boolean versionIsMatch = true;
    			// A 32-character code is compared with the hex form of the digest; anything else
    			// is treated as a dotted version and compared with the embedded 6 bytes.
    			if (migraCode.length() == 32)
    				versionIsMatch = migraCode.equals(CBConverter.bytesToHex(sign));
    			else versionIsMatch = CBArrayUtil.compare(
    					CBTemplateUtil.getVersionCode(migraCode), version) == 0;
    			if (!versionIsMatch || !verifyHash(file, sign, len)) break;
    			// The stream covers only the data, without the version and signature trailer.
    			return new ByteArrayInputStream(file, 0, dataEnd);
        	} catch (Exception e) {}
		} while (false);
		// Any mismatch or exception, such as a file shorter than its trailer, gives null.
		return null;
	}

	private boolean verifyHash(byte[] file, byte[] sign, int signlen)
			throws CBException {
		boolean result = false;
		// The hash covers the data and the version bytes, everything before the signature.
		ByteArrayInputStream is = new ByteArrayInputStream(file, 0, file.length - signlen);
		byte[] fhash = CBHash.getHashByInputStream(CBHash.MD5, is);
		CBStreamOperator.close(is);
		result = CBArrayUtil.isEqual(fhash, sign, false);
		return result;
	}
}
