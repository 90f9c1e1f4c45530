/*
 * Singleton front for the framework. initialization records the Application, points the release
 * and backup paths into the app's files directory and runs startup on its own worker thread. The
 * state getters forward to CBSessionManager, adding a view of the init progress. Listeners live in
 * a synchronized list, and dispatchEvent posts each event to the main thread, delivering it only
 * to InitResultListener instances. The application and paths are set only by initialization, so
 * calls before it see a null application and the initial paths.
 */
package com.lanvelix.cbframework;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.lanvelix.cbframework.common.exception.CBException;
import com.lanvelix.cbframework.common.util.CBFileOperator;
import com.lanvelix.cbframework.log.CBLogger;
import com.lanvelix.cbframework.security.CBSessionManager;
import com.lanvelix.cbframework.securitykeyboard.CBDefaultSecurityKeyboard;
import com.lanvelix.cbframework.securitykeyboard.CBSecurityKeyboard;
import com.lanvelix.cbframework.templatemanager.CBTemplateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 框架入口(单例)<br>
 * 状态编码:-1未开始,0失败,1完成,2进行中;会话状态100表示用户已登录。<br>
 * initialization在后台线程依次完成:与服务器握手、释放内置资源包、读取资源清单,
 * 清单存在且握手成功时再更新并检查清单。结果通过CBFrameworkListener在主线程回调。
 */
public class CBFramework
{
	/**
	 * Created eagerly at class load, so getInstance needs no locking.
	 */
	private static final CBFramework instance = new CBFramework();

	private Application application;

	/**
	 * 初始化状态
	 */
	private volatile int initState = -1;

	/**
	 * 监听者
	 */
	private final List<CBFrameworkListener> listeners = new ArrayList<CBFrameworkListener>();

	/**
	 * 主线程Handler,用于分发回调
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * 最近一次创建的安全键盘
	 */
	private CBSecurityKeyboard securityKeyboard;

	private CBFramework()
	{
	}

	public static CBFramework getInstance()
	{
		return instance;
	}

	/**
	 * 读取资源释放目录下的文件
	 * @param path 相对于CBConstant.PATH_RELEASE的路径
	 * @return 文件内容
	 * @throws CBException 文件不存在或读取失败
	 */
	public static byte[] getFileContent(String path) throws CBException
	{
		// Plain concatenation: before initialization PATH_RELEASE still holds its initial value,
		// so the path is not placed under the release directory.
		return CBFileOperator.getFileContent(CBConstant.PATH_RELEASE + path);
	}

	/**
	 * 初始化框架,立即返回,初始化在后台线程进行
	 */
	public void initialization(Application app)
	{
		this.application = app;
		String base = app.getFilesDir().getAbsolutePath() + "/cbframework/";
		CBConstant.PATH_RELEASE = base + "release/";
		CBConstant.PATH_BACKUP = base + "backup/";
		// Set to in-progress before the thread starts, so a caller polling right after the return
		// sees 2.
		initState = 2;
		// Each call starts its own worker thread and returns at once.
		new Thread("cbframework-init")
		{
			@Override
			public void run()
			{
				doInitialization();
			}
		}.start();
	}

	private void doInitialization()
	{
		//握手
		CBSessionManager.getInstance().handshake();
		// The state is read right after handshake returns; only 1 counts as success.
		boolean handshaked = CBSessionManager.getInstance().getHandshakeState() == 1;
		//释放内置资源包
		boolean prepared = false;
		try
		{
			// Any exception leaves prepared false and is logged, not rethrown.
			CBTemplateManager.getInstance().unpackResource();
			prepared = true;
		}
		catch(Exception e)
		{
			//没有内置资源包(assets/data.zip)时不释放
			CBLogger.getInstance().info("data not prepared: " + e.getMessage());
		}
		// Raised whether unpacking worked or not, carrying the prepared flag as data.
		CBMessageCenter.riseFrameworkEvent(CBMessageCenter.EVENT_DATA_PREPARED, prepared);
		try
		{
			//读取本地资源清单
			CBTemplateManager.getInstance().initialization();
			// Update and check need both a fresh unpack and a handshake; otherwise only the local
			// manifest is read.
			if(prepared && handshaked)
			{
				CBTemplateManager.getInstance().updateManifest();
				CBTemplateManager.getInstance().checkManifest();
			}
		}
		catch(Exception e)
		{
			// A manifest failure is printed and does not change the final state.
			e.printStackTrace();
		}
		// The final state depends only on the handshake: unpack or manifest failures still end at
		// 1 when it succeeded.
		initState = handshaked ? 1 : 0;
	}

	/**
	 * 重新初始化:清除会话(会话密钥、登录状态),重新握手,立即返回
	 */
	public void reInitialization()
	{
		// The session is cleared and the keyboard reference dropped before the new worker thread
		// handshakes again.
		CBSessionManager.getInstance().reset();
		resetSecurityKeyboard();
		// Without an earlier initialization there is no application, so only the reset happens.
		if(application != null)
		{
			initialization(application);
		}
	}

	public Application getApplication()
	{
		return application;
	}

	/**
	 * 当前网络状态
	 * @return 0无网络,1移动网络,2WIFI
	 */
	public int getCurrentNetworkState()
	{
		if(application == null)
		{
			return 0;
		}
		//与CBPhoneUtil.getNetworkStat相同的判断,不在工作线程上加载CBPhoneUtil(它会创建WebView)
		try
		{
			// Any exception while querying is printed and reported as 0.
			ConnectivityManager cm = (ConnectivityManager) application.
					getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if(info == null || !info.isConnected())
			{
				return 0;
			}
			if(info.getType() == ConnectivityManager.TYPE_WIFI)
			{
				return 2;
			}
			// Other connected types fall through to 0.
			if(info.getType() == ConnectivityManager.TYPE_MOBILE)
			{
				return 1;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 握手状态;初始化进行中而握手尚未开始时也报告为进行中(2)
	 */
	public int getHandshakeState()
	{
		int state = CBSessionManager.getInstance().getHandshakeState();
		// Covers the gap between initialization returning and the worker thread starting the
		// handshake.
		if(state == -1 && initState == 2)
		{
			return 2;
		}
		return state;
	}

	public int getInitState()
	{
		return initState;
	}

	/**
	 * 会话状态,100表示已登录
	 */
	public int getSessionState()
	{
		return CBSessionManager.getInstance().getSessionState();
	}

	/**
	 * 握手时服务器下发的绑定标识
	 */
	public String getBindKey()
	{
		return CBSessionManager.getInstance().getBindKey();
	}

	public void addListener(CBFrameworkListener listener)
	{
		synchronized(listeners)
		{
			// Null and repeated registrations are ignored, so each listener gets a dispatched
			// event at most once.
			if(listener != null && !listeners.contains(listener))
			{
				listeners.add(listener);
			}
		}
	}

	public void removeListener(CBFrameworkListener listener)
	{
		synchronized(listeners)
		{
			listeners.remove(listener);
		}
	}

	/**
	 * 创建安全键盘,输入的每个字符用会话密钥加密
	 */
	public CBSecurityKeyboard getSecurityKeyboard(int kbType, int maxLength,
			boolean isHide, boolean isSound)
	{
		// Each call builds a new keyboard with the session key current at that moment and replaces
		// the stored reference.
		securityKeyboard = new CBDefaultSecurityKeyboard(application,
				CBSessionManager.getInstance().getSessionKey(), kbType,
				maxLength, isHide, isSound);
		return securityKeyboard;
	}

	/**
	 * 键盘隐藏后复位:释放框架对当前键盘的引用(键盘窗口由其使用者保留并复用)
	 */
	public void resetSecurityKeyboard()
	{
		securityKeyboard = null;
	}

	/**
	 * 在主线程把框架事件分发给监听者
	 */
	void dispatchEvent(final int eventId, final Object data)
	{
		// Posting to the main looper means listeners run on the UI thread whatever thread raised
		// the event.
		mainHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				List<CBFrameworkListener> targets;
				synchronized(listeners)
				{
					// A copy taken under the lock lets listeners add or remove themselves during a
					// callback without breaking the loop.
					targets = new ArrayList<CBFrameworkListener>(listeners);
				}
				for(CBFrameworkListener listener : targets)
				{
					// Other listener types are skipped without a call.
					if(!(listener instanceof CBFrameworkListener.InitResultListener))
					{
						continue;
					}
					CBFrameworkListener.InitResultListener l = 
						(CBFrameworkListener.InitResultListener) listener;
					switch(eventId)
					{
						case CBMessageCenter.EVENT_DATA_PREPARED:
							// Boolean.TRUE.equals turns null or a non-Boolean value into false.
							l.onDataPrepareResult(Boolean.TRUE.equals(data));
							break;
						case CBMessageCenter.EVENT_HANDSHAKE:
							l.onHandshakeResult(Boolean.TRUE.equals(data));
							break;
						case CBMessageCenter.EVENT_MANIFEST_CHECK:
							// Success only when the data is the Integer 1; any other value or type
							// counts as failure.
							l.onManifestCheckResult(Integer.valueOf(1).equals(data));
							break;
						case CBMessageCenter.EVENT_MENU_CHANGED:
							// Always reports true; the event data is not read.
							l.onMeunUpdateResult(true);
							break;
						// Unknown event ids reach no callback.
						default:
							break;
					}
				}
			}
		});
	}
}
