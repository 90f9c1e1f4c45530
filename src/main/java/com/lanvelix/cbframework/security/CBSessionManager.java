/*
 * Runs the handshake that sets up a random 3DES session key with the server. The resulting key,
 * session id, bind key and session state are kept in one process-wide instance. handshake sends
 * the key RSA-encrypted through CBCommunicationHelper and accepts the session only if the
 * encrypted answer decodes with that key and reports result 1. reset clears all values, and
 * updateSession copies the state header from each response. Concurrent handshake calls are
 * coordinated through handshakeState together with wait/notifyAll on the instance.
 */
package com.lanvelix.cbframework.security;

import com.lanvelix.cbframework.CBMessageCenter;
import com.lanvelix.cbframework.common.security.CBRSA;
import com.lanvelix.cbframework.common.util.CBBase64;
import com.lanvelix.cbframework.common.util.CBHex;
import com.lanvelix.cbframework.communication.CBCommunicationHelper;
import com.lanvelix.cbframework.communication.CBHttpRequestImp;
import com.lanvelix.cbframework.communication.CBHttpResponseImp;
import com.lanvelix.cbframework.device.CBDeviceManager;

import java.security.SecureRandom;

import org.json.JSONObject;

/**
 * 会话管理:握手、会话密钥和会话状态<br>
 * <b>握手</b>(状态:-1未开始,0失败,1完成,2进行中):
 * <ol>
 * <li>客户端生成随机的24字节3DES会话密钥K(十六进制48个字符即为密钥串)。</li>
 * <li>POST URL_BASE + "handshake.do",信封见CBComPackage:sessionId为"",cryptFlag 0,hashFlag 1,
 * signatureFlag 0,业务数据 {"key": Base64(RSA/ECB/PKCS1Padding用服务器公钥CBKeyStore.SPUBKEY
 * 加密K的24个原始字节), "deviceType": "android"}。</li>
 * <li>服务器用私钥解出K,建立会话,应答信封必须cryptFlag 1(用K加密),业务数据
 * {"result": 1, "sessionId": "会话编号", "bindKey": "绑定标识"};失败时result为0。
 * 客户端能用K解开且result为1即握手成功。</li>
 * </ol>
 * <b>之后的请求</b>:信封带sessionId,业务数据用K加密(cryptFlag 1),服务器按sessionId找到K。
 * 安全键盘把每个输入字符的字节用K加密(DESede/ECB/PKCS5Padding,一个8字节块)并以十六进制
 * 拼接,即每个字符16个十六进制字符;服务器逐块解密得到密码。<br>
 * <b>会话状态</b>:服务器在每个HTTP 200应答里可带响应头 "CB-Session-State: n"
 * (0会话无效,1会话已建立未登录,100已登录),客户端据此更新;握手成功后至少为1。
 */
public class CBSessionManager
{
	/**
	 * 握手接口
	 */
	public static final String HANDSHAKE_BIZ = "handshake.do";

	/**
	 * 会话状态响应头
	 */
	public static final String HEADER_SESSION_STATE = "CB-Session-State";

	private static final CBSessionManager instance = new CBSessionManager();

	/**
	 * Guarded by the instance lock. The value 2 makes other handshake callers wait and turns reset
	 * into a no-op.
	 */
	private int handshakeState = -1;

	private volatile int sessionState = -1;

	private volatile String sessionKey;

	private volatile String sessionId = "";

	private volatile String bindKey = "";

	private CBSessionManager()
	{
	}

	public static CBSessionManager getInstance()
	{
		return instance;
	}

	public synchronized int getHandshakeState()
	{
		return handshakeState;
	}

	/**
	 * 会话状态,100表示已登录
	 */
	public int getSessionState()
	{
		return sessionState;
	}

	/**
	 * 会话密钥(十六进制),未握手时为null
	 */
	public String getSessionKey()
	{
		return sessionKey;
	}

	/**
	 * 会话编号,未握手时为""
	 */
	public String getSessionId()
	{
		return sessionId;
	}

	public String getBindKey()
	{
		return bindKey;
	}

	/**
	 * 与服务器握手(阻塞,不要在主线程调用);已有握手在进行时等待其结束。
	 * 结果以CBMessageCenter.EVENT_HANDSHAKE事件通知监听者。
	 */
	public void handshake()
	{
		synchronized(this)
		{
			// A second caller does not start its own handshake. It blocks until the running one
			// leaves state 2 and returns without raising the event; an interrupt makes it return
			// early.
			if(handshakeState == 2)
			{
				while(handshakeState == 2)
				{
					try
					{
						wait();
					}
					catch(InterruptedException e)
					{
						return;
					}
				}
				return;
			}
			// The previous session's values are dropped before the network call starts.
			handshakeState = 2;
			sessionKey = null;
			sessionId = "";
			bindKey = "";
			sessionState = -1;
		}
		boolean result = false;
		try
		{
			byte[] raw = new byte[24];
			new SecureRandom().nextBytes(raw);
			// Set before the request because CBComPackage needs the session key while decrypting
			// the answer. The 24 random bytes become a 48-character hex string.
			sessionKey = CBHex.encode(raw);
			JSONObject param = new JSONObject();
			param.put("key", new String(CBBase64.encode(CBRSA.encrypt(
					CBKeyStore.SPUBKEY, raw)), "US-ASCII"));
			param.put("deviceType", CBDeviceManager.getInstance().getDeviceType());
			CBComPackage answer = CBCommunicationHelper.businessRequest(
					HANDSHAKE_BIZ, param, 0);
			//应答必须用会话密钥加密,以证明服务器解开了密钥
			if(answer != null && answer.getDataPackage().getCryptFlag() == 1)
			{
				JSONObject json = new JSONObject(new String(
						answer.getDataPackage().getBusiness(), "UTF-8"));
				if(json.optInt("result", 0) == 1)
				{
					sessionId = json.getString("sessionId");
					bindKey = json.optString("bindKey", "");
					// A state header received with the answer may already have set sessionState,
					// so only values below 1 are raised to 1.
					if(sessionState < 1)
					{
						sessionState = 1;
					}
					result = true;
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		synchronized(this)
		{
			// On any failure, whether an exception, a plaintext answer or a result other than 1,
			// the key, id and state go back to their unset values. notifyAll then releases the
			// waiters.
			if(!result)
			{
				sessionKey = null;
				sessionId = "";
				sessionState = -1;
			}
			handshakeState = result ? 1 : 0;
			notifyAll();
		}
		// Raised outside the lock, after waiting callers have been woken.
		CBMessageCenter.riseFrameworkEvent(CBMessageCenter.EVENT_HANDSHAKE, result);
	}

	/**
	 * 清除会话(密钥、编号、登录状态),下次需要重新握手;进行中的握手不受影响
	 */
	public synchronized void reset()
	{
		if(handshakeState == 2)
		{
			return;
		}
		handshakeState = -1;
		sessionState = -1;
		sessionKey = null;
		sessionId = "";
		bindKey = "";
	}

	/**
	 * 每次HTTP 200应答后更新会话状态
	 */
	public void updateSession(CBHttpRequestImp request, CBHttpResponseImp response)
	{
		String state = response.getHeader(HEADER_SESSION_STATE);
		if(state != null)
		{
			try
			{
				// A non-numeric header is logged and the previous state kept; a missing header
				// changes nothing.
				sessionState = Integer.parseInt(state.trim());
			}
			catch(NumberFormatException e)
			{
				e.printStackTrace();
			}
		}
	}
}
