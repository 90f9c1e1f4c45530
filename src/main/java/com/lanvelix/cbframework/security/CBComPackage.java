/*
 * Builds and parses the JSON envelope exchanged with the server according to the data package's
 * flags. Outgoing business bytes are hashed as plaintext, optionally 3DES-encrypted with the
 * session key from CBSessionManager, and then Base64-encoded. Incoming bytes are decoded,
 * decrypted and checked against the sent hash. Both directions read the session key at call time,
 * so the key must already be set before either method runs with cryptFlag 1.
 */
package com.lanvelix.cbframework.security;

import com.lanvelix.cbframework.common.exception.CBException;
import com.lanvelix.cbframework.common.security.CB3Des;
import com.lanvelix.cbframework.common.util.CBBase64;
import com.lanvelix.cbframework.common.util.CBConverter;
import com.lanvelix.cbframework.common.util.CBHash;

import org.json.JSONObject;

/**
 * 通信包:请求与响应的信封(HTTP实体为UTF-8的JSON,只含ASCII字符)<br>
 * <pre>
 * {
 *   "version": "1.0",
 *   "sessionId": "握手得到的会话编号,握手前为空串",
 *   "dataPackage": {
 *     "cryptFlag": 0|1,      1: business为3DES(会话密钥,ECB,PKCS5Padding)密文
 *     "hashFlag": 0|1|2,     1: hash为明文业务数据的MD5(十六进制小写),2: SHA1
 *     "signatureFlag": 0,    不签名(双方都发0)
 *     "hash": "十六进制",     hashFlag为0时省略
 *     "business": "Base64(标准字母表)的业务数据(cryptFlag为1时为密文)"
 *   }
 * }
 * </pre>
 * 业务数据明文为JSON的UTF-8字节。会话密钥与握手见CBSessionManager。
 * 收到的包先按cryptFlag解密,再校验hash,失败则解析抛出异常。
 */
public class CBComPackage
{
	public static final String VERSION = "1.0";

	/**
	 * Starts as "". It is overwritten from the session manager on every serialize and from the
	 * received envelope on every parse.
	 */
	private String sessionId = "";

	private CBDataPackage dataPackage;

	public CBComPackage()
	{
	}

	public CBDataPackage getDataPackage()
	{
		return dataPackage;
	}

	public void setDataPackage(CBDataPackage dataPackage)
	{
		this.dataPackage = dataPackage;
	}

	/**
	 * 会话编号(请求包为当前会话,响应包为服务器所填)
	 */
	public String getSessionId()
	{
		return sessionId;
	}

	/**
	 * 生成待发送的JSON字符串,按标志加密并计算摘要
	 * @throws CBException 需要加密但尚无会话密钥,或加密失败
	 */
	public String toJSONString() throws CBException
	{
		try
		{
			// A null business counts as zero bytes, so the hash and the Base64 body are computed
			// over an empty array.
			byte[] plain = dataPackage.getBusiness() == null ? new byte[0] :
				dataPackage.getBusiness();
			JSONObject data = new JSONObject();
			data.put("cryptFlag", dataPackage.getCryptFlag());
			data.put("hashFlag", dataPackage.getHashFlag());
			data.put("signatureFlag", dataPackage.getSignatureFlag());
			if(dataPackage.getHashFlag() != CBHash.NONE)
			{
				// The digest covers the plaintext before encryption, so the receiver has to
				// decrypt before it can verify.
				data.put("hash", CBConverter.bytesToHex(CBHash.getHashByBytes(
						dataPackage.getHashFlag(), plain)));
			}
			byte[] body = plain;
			if(dataPackage.getCryptFlag() == 1)
			{
				String key = CBSessionManager.getInstance().getSessionKey();
				if(key == null)
				{
					//尚未握手
					throw new CBException("MPSC002");
				}
				body = CB3Des.encrypt(plain, key);
			}
			data.put("business", new String(CBBase64.encode(body), "US-ASCII"));
			// Read from the session manager at send time, so the envelope carries whatever session
			// id is current when it is serialized.
			sessionId = CBSessionManager.getInstance().getSessionId();
			JSONObject json = new JSONObject();
			json.put("version", VERSION);
			json.put("sessionId", sessionId);
			json.put("dataPackage", data);
			return json.toString();
		}
		catch(CBException e)
		{
			// Rethrown unchanged so that MPSC002 is not rewrapped. Every other failure, such as a
			// JSON or cipher error, becomes MPSC003.
			throw e;
		}
		catch(Exception e)
		{
			throw new CBException(e, "MPSC003");
		}
	}

	/**
	 * 解析收到的JSON字符串,按标志解密并校验摘要
	 * @throws CBException 格式错误、解密失败或校验失败
	 */
	public void parseJSONString(String jsonString) throws CBException
	{
		try
		{
			JSONObject json = new JSONObject(jsonString);
			// Assigned before any check, so sessionId already reflects the response even if
			// decryption or the hash check throws afterwards.
			sessionId = json.optString("sessionId", "");
			JSONObject data = json.getJSONObject("dataPackage");
			CBDataPackage cbdp = new CBDataPackage();
			cbdp.setCryptFlag(data.optInt("cryptFlag", 0));
			cbdp.setHashFlag(data.optInt("hashFlag", 0));
			cbdp.setSignatureFlag(data.optInt("signatureFlag", 0));
			byte[] body = CBConverter.base64ToBytes(data.optString("business", ""));
			if(cbdp.getCryptFlag() == 1)
			{
				String key = CBSessionManager.getInstance().getSessionKey();
				if(key == null)
				{
					throw new CBException("MPSC002");
				}
				body = CB3Des.decrypt(body, key);
			}
			// The comparison ignores case. A missing hash field compares as "", so it fails
			// whenever hashFlag is set.
			if(cbdp.getHashFlag() != CBHash.NONE && !data.optString("hash", "").
					equalsIgnoreCase(CBConverter.bytesToHex(CBHash.getHashByBytes(
					cbdp.getHashFlag(), body))))
			{
				throw new CBException("MPSC004");
			}
			cbdp.setBusiness(body);
			// The previous dataPackage is replaced only after every check has passed.
			dataPackage = cbdp;
		}
		catch(CBException e)
		{
			throw e;
		}
		catch(Exception e)
		{
			throw new CBException(e, "MPSC006");
		}
	}
}
