/*
 * Base activity for the app's screens. It ties the secure keyboard to the framework handshake,
 * routes handler messages, moves between screens and builds QR code images. Unless the instance is
 * exactly MainPayActivity, onCreate registers a framework listener and may start a handshake on a
 * background thread; onResume registers it again and onStop removes it. Keyboard bindings made
 * before the handshake reports success are queued in pendingTasks and run once it succeeds.
 * Messages posted through sendMsg reach handleMessage, where the shared progress and CPFO010
 * handling runs first and subclasses handle the rest in bussnessHandlerMassage.
 */
package com.lanvelix.cyberpay.assist.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.lanvelix.cbframework.CBFramework;
import com.lanvelix.cbframework.CBFrameworkListener;
import com.lanvelix.cbframework.barcode.ui.CaptureActivity;
import com.lanvelix.cbframework.common.util.CBURLBase64;
import com.lanvelix.cbframework.security.CBSessionManager;
import com.lanvelix.cbframework.securitykeyboard.CBKeyboardHandler;
import com.lanvelix.cyberpay.assist.common.manager.FrameworkManager;
import com.lanvelix.cyberpay.assist.common.util.DialogCreater;
import com.lanvelix.cyberpay.assist.common.util.LoggerUtil;
import com.lanvelix.cyberpay.assist.common.util.ProgressDialogCreater;
import com.lanvelix.cyberpay.assist.common.util.Util;
import com.lanvelix.cyberpay.assist.model.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends Activity implements Handler.Callback {

	/**
	 * Created with the activity as its callback, so every message sent through it ends in
	 * handleMessage on the looper of the thread that builds the activity, normally the main
	 * thread.
	 */
	protected Handler handler = new Handler(this);

	/**
	 * Handled by handleCommonMessage, which shows the progress dialog, so subclass message codes
	 * must not reuse this value.
	 */
	public static final int WHAT_MSG_SHOW_PROGRESSDIALOG = 900;
	public static final int WHAT_MSG_SHOW_SESSION_TIMEOUT = 9000;

	/**
	 * Created lazily by the two bind methods and shared between them; it stays null until one of
	 * them runs, which is why hideKeyBoard and clearKeyBoard check it first.
	 */
	protected CBKeyboardHandler keyboardHandler = null;

	private CBFrameworkListener frameworkListener = new CBFrameworkListener.InitResultListener() {

		@Override 
		public void onMeunUpdateResult(boolean isMenuChanged) {
		}

		@Override
		public void onHandshakeResult(boolean result) {
			// On success the queued bindings run in the order they were added and the list is then
			// emptied, so each runs once; on failure the queue is kept and the dialog's button
			// finishes the activity.
			if (result) {
				// run the keyboard bindings that were waiting for the handshake
				for (Runnable runnable : (List<Runnable>) pendingTasks) {
					runnable.run();
				}
				pendingTasks.clear();
				ProgressDialogCreater.hideProgressDialog();
			}else{
				ProgressDialogCreater.hideProgressDialog();
				String errorDesc = "无法连接到服务器，请检查网络再试...";
				DialogCreater.showOneBtnDialogForErrorWithImg(BaseActivity.this, errorDesc, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
			}
		}

		@Override
		public void onManifestCheckResult(boolean isResourceChanged) {
		}

		@Override
		public void onDataPrepareResult(boolean isDataPrepared) {
		}

	};
	
	/**
	 * Raw list of Runnables, filled by bindKeyBoardEditText while the handshake state is not 1 and
	 * drained by onHandshakeResult.
	 */
	List pendingTasks = new ArrayList();
	private static Class[] payActivityClasses = new Class[]{MainPayActivity.class};
	/**
	 * Compares the exact runtime class, so a subclass of MainPayActivity still counts as a non-pay
	 * activity and gets the handshake handling.
	 */
	private boolean isNotPayActivity(){
		for(Class cls : payActivityClasses){
    		if(getClass() == cls){
    			return false;
    		}
    	}
    	return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(isNotPayActivity()){
			CBFramework.getInstance().addListener(frameworkListener);
			// State 2 only shows the progress dialog and waits for the listener; -1 and 0 also
			// start the handshake on a new thread so onCreate is not blocked by it; any other
			// state shows nothing.
			switch (CBFramework.getInstance().getHandshakeState()) {
				case 2:
					ProgressDialogCreater.showProgressDialog(this);
					break;
				case -1:
				case 0:
					ProgressDialogCreater.showProgressDialog(this);
					new Thread() {
						public void run() {
							CBSessionManager.getInstance().handshake();
						};
					}.start();
					break;
				default:
					break;
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(isNotPayActivity()){
			// This pairs with the addListener in onCreate and onResume and is skipped for the same classes.
			CBFramework.getInstance().removeListener(frameworkListener);
		}
		Util.activityOnstop();

		// With the same call in onPause and onDestroy, no secure keyboard stays open once the
		// activity leaves the screen.
		hideKeyBoard();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The shared handling goes first and wins; the business hook runs only when it declines,
		// and true is returned whatever either of them does.
		if (!handleCommonMessage(msg)) {
			bussnessHandlerMassage(msg);
		}

		return true;
	}

	/**
	 * Hook for subclasses; the base version handles nothing, and handleMessage ignores its return
	 * value.
	 */
	public boolean bussnessHandlerMassage(Message msg) {
		return false;
	}

	protected boolean inputIsValidate() {
		return true;
	}

	protected void initUI() {

	}

	protected void onResume() {
		super.onResume();
		if(isNotPayActivity()){
			// onStop removed the listener; a handshake still running then reports here again.
			CBFramework.getInstance().addListener(frameworkListener);
		}
	}

	private boolean handleCommonMessage(Message msg) {
		boolean flag = false;
		// The what-code is checked first, so a progress message that carries a ResponseInfo skips
		// the CPFO010 check.
		if (msg.what == WHAT_MSG_SHOW_PROGRESSDIALOG) {
			ProgressDialogCreater.showProgressDialog(this);
			flag = true;
		} else if (msg.obj != null && msg.obj instanceof ResponseInfo) {
			ResponseInfo responseInfo = (ResponseInfo) msg.obj;
			// Either code field may carry CPFO010; the dialog button reinitialises the framework
			// and logs out, and the message is marked handled so the subclass never sees it.
			if ("CPFO010".equals(responseInfo.getRetCode()) || "CPFO010".equals(responseInfo.getRespCode())) {
				ProgressDialogCreater.hideProgressDialog();
				String errorDesc = responseInfo.getRetMsg();
				DialogCreater.showOneBtnDialogForErrorWithImg(this, errorDesc,new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CBFramework.getInstance().reInitialization();
						Util.logout(BaseActivity.this);
					}
				});
				flag = true;
			}
		}
		return flag;
	}

	@SuppressWarnings("deprecation")
	public void sendMsg(int what, ResponseInfo obj) {
		Message message = handler.obtainMessage();
		message.what = what;
		message.obj = obj;
		handler.sendMessage(message);
	}

	/**
	 * With isCheckLogin set, a user who is not logged in is sent to LoginActivity instead of cls;
	 * CLEAR_TOP closes any activities above an existing instance of the target in the task.
	 */
	public void dispatcherActivity(Class<?> cls, boolean isCheckLogin) {
		Intent intent = new Intent();
		intent.setClass(this, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (!isCheckLogin) {
			startActivity(intent);
		} else if (FrameworkManager.userIsLogin()) {
			startActivity(intent);
		} else {
			dispatcherActivity(LoginActivity.class);
		}
	}

	public void dispatcherActivity(Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(this, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void bindKeyBoardEditText(final EditText editText, final int inputType, final int keyboardType, final boolean isIdentification, final boolean bShuffle) {
		if (keyboardHandler == null) {
			keyboardHandler = new CBKeyboardHandler(this, false);
		}
		// Only state 1 binds at once; in any other state the binding is queued with the same final
		// arguments and runs when the handshake succeeds.
		if (CBFramework.getInstance().getHandshakeState() == 1) {
			keyboardHandler.setEditText(editText, inputType, keyboardType, isIdentification, bShuffle);
		} else {
			pendingTasks.add(new Runnable() {
				public void run() {
					keyboardHandler.setEditText(editText, inputType, keyboardType, isIdentification, bShuffle);
				}
			});
		}
	}

	/*
	 * 绑定ScrollView
	 */
	public void bindKeyBoardScrollView(int id) {
		if (keyboardHandler == null) {
			keyboardHandler = new CBKeyboardHandler(this, false);
		}
		keyboardHandler.setScrollviewId(id);
	}

	public void hideKeyBoard() {
		if (keyboardHandler != null) {
			keyboardHandler.hideKeyboard();
		}
	}

	public void clearKeyBoard() {
		if (keyboardHandler != null) {
			keyboardHandler.clearKeyboard();
		}
	}

	protected Bitmap createQrcode(String uid) {
		return CaptureActivity.Create2DCode(buildQrUrl(uid));
	}

	protected Bitmap createQrcode(String uid, int size) {
		return CaptureActivity.Create2DCode(buildQrUrl(uid), size);
	}

	/**
	 * Builds a JSON object holding the url menu?bid=ctoc and a data object with the uid, encodes
	 * its text with CBURLBase64 and appends it to a fixed QR address as the data query parameter;
	 * a JSONException leaves the empty string, which is then passed to the QR encoder.
	 */
	@SuppressWarnings("unchecked")
	private String buildQrUrl(String uid) {
		String strQrUrl = "";
		try {
			// 构建二维码 data参数
			JSONObject dataParam = new JSONObject();
			dataParam.put("uid", uid);
			// 构建二维码 外部参数
			JSONObject outParam = new JSONObject();
			outParam.put("url", String.format("menu?bid=%s", "ctoc"));
			outParam.put("data", dataParam);
			String strParam = outParam.toString();
			// The log shows the JSON before encoding, not the text that goes into the code.
			LoggerUtil.debug("生成二维码内容=" + "https://wap.bank.example/MobileBankCS/qr/?data=" + outParam);
			strParam = CBURLBase64.encode(strParam.toString());
			strQrUrl = "https://wap.bank.example/MobileBankCS/qr/?data=" + strParam;

		} catch (JSONException e) {
		}

		return strQrUrl;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		hideKeyBoard();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		hideKeyBoard();
	}

}
