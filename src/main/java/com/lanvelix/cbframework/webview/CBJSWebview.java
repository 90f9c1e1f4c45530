/*
 * Hosts an HTML page in a WebView and connects it to native code through a JavaScript bridge
 * object. Page script calls sendMessage with a JSON request, and the bridge parses it on a
 * background task and dispatches on its type and url fields. It answers by calling the page's
 * callback function with a JSON reply built from the request's callback array and requestId. A
 * keyboard request stores its callback, input id and request id in shared fields, so later key
 * events are reported to that same page callback. Pages are loaded through loadData, and the ready
 * message is sent each time a page finishes loading.
 */
package com.lanvelix.cbframework.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvelix.cbframework.CBFramework;
import com.lanvelix.cbframework.common.util.CBInvokeLater;
import com.lanvelix.cbframework.communication.CBCommunicationHelper;
import com.lanvelix.cbframework.security.CBComPackage;
import com.lanvelix.cbframework.securitykeyboard.CBSecurityKeyboard;
import com.lanvelix.cbframework.securitykeyboard.CBSecurityKeyboardListener;
import com.lanvelix.cbframework.taskexecutor.CBTask;
import com.lanvelix.cbframework.taskexecutor.CBTaskExecuteService;
import com.lanvelix.cbframework.ui.CBDialogManager;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CBJSWebview extends CBBaseWebview {

	private static final String TAG = CBJSWebview.class.getSimpleName();
	/**
	 * Name under which the bridge object is exposed to page script, which calls its sendMessage
	 * method.
	 */
	private static final String JAVASCRIPT_BRIDGE = "WebViewJavascriptBridge";
	/**
	 * Page function that receives every reply; doCallback passes the JSON string to it as its
	 * single quoted argument.
	 */
	private static final String JSFW_FUN_CALLBACK = "$.cb.bridge_callback";
	private static final String JSFW_CONST_COMPLETE = "0";
	@SuppressWarnings("unused")
	private static final String JSFW_CONST_ERROR = "1";
	@SuppressWarnings("unused")
	private static final String JSFW_CONST_SUCCESS = "2";
	/**
	 * Go-back message built once when the class loads, so its random requestId is the same for
	 * every go-back sent.
	 */
	private static final String JSFW_JSON_GOBACK;
	/**
	 * Shared ready-message template; the bridge copies it through toString and reparsing before
	 * changing data, so the shared object keeps its empty data.
	 */
	public static final JSONObject JSFW_JSON_READY;

	static {
		JSONObject tmpJson = new JSONObject();
		try {
			tmpJson.put("result", JSFW_CONST_COMPLETE);
			tmpJson.put("url", "fun:history_back");// string
			tmpJson.put("requestId", UUID.randomUUID().toString());// string
			JSONArray tmpArray = new JSONArray();
			tmpArray.put("$.cb.history_back");
			tmpArray.put("");
			tmpArray.put("");
			tmpJson.put("callback", tmpArray);// Array
			tmpJson.put("data", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JSFW_JSON_GOBACK = tmpJson.toString();
		JSFW_JSON_READY = new JSONObject();
		try {
			JSFW_JSON_READY.put("result", JSFW_CONST_COMPLETE);
			JSFW_JSON_READY.put("url", "fun:fun_init_page");// string
			JSFW_JSON_READY.put("requestId", UUID.randomUUID().toString());// string
			JSONArray tmpArray = new JSONArray();
			tmpArray.put("fun_init_page");
			tmpArray.put("");
			tmpArray.put("");
			JSFW_JSON_READY.put("callback", tmpArray);// Array
			JSFW_JSON_READY.put("data", new JSONObject());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	CBDialogManager dialogManager;
	JSONObject initData;
	private CBJSBridge bridge;
	private String pageData;
	private String mimeType;
	private boolean isReload;
	private String baseUrl;
	private String encoding;
	private String failUrl;
	CBSecurityKeyboard securityKeyboard;
	/**
	 * Set on the UI thread by the latest keyboard request (url 1001003) and read by every keyboard
	 * reply, so key events go to that request's callback.
	 */
	String keyboardInputId;
	String keyboardRequestId;
	JSONArray keyboardcallback;
	/**
	 * Set when the bridge shows the keyboard and cleared by onDone and onCancel; onTouchEvent
	 * reports a close only while it is set.
	 */
	boolean isShowkeyboard;
	/**
	 * Last parsed request, written by the bridge task; riseMsg takes its callback array to route
	 * error replies.
	 */
	JSONObject lastJSONObject;

	/**
	 * Turns keyboard events into replies to the page: input and delete send the value with optype
	 * 1 or 2, while done and cancel send optype 3 with an empty value, clear isShowkeyboard and
	 * hide the keyboard.
	 */
	CBSecurityKeyboardListener securityKeyboardListener = new CBSecurityKeyboardListener() {

		private static final int OPTYPE_INPUT = 1;
		private static final int OPTYPE_DELETE = 2;
		private static final int OPTYPE_CLOSE = 3;

		@Override
		public void onDone() {
			isShowkeyboard = false;
			doSecurityKeyboardCallback(OPTYPE_CLOSE, "");
			hideSecurityKeyboard();
		}

		@Override
		public void onInput(String value) {
			doSecurityKeyboardCallback(OPTYPE_INPUT, value);
		}

		@Override
		public void onDelete(String value) {
			doSecurityKeyboardCallback(OPTYPE_DELETE, value);
		}

		@Override
		public void onCancel() {
			isShowkeyboard = false;
			doSecurityKeyboardCallback(OPTYPE_CLOSE, "");
			hideSecurityKeyboard();
		}

		// Does nothing until a keyboard request has stored a callback array; id and responseId are
		// left out when null. Example: type 1 with value "5" sends data {"id":..., "optype":"1",
		// "value":"5"}, the optype as a string.
		private void doSecurityKeyboardCallback(int type, String value) {
			if (keyboardcallback != null) {
				try {
					JSONObject tmpJson = null;
					tmpJson = new JSONObject();
					tmpJson.put("result", JSFW_CONST_COMPLETE);
					tmpJson.put("callback", keyboardcallback);
					JSONObject responseDataJson = new JSONObject();
					if (keyboardRequestId != null) {
						tmpJson.put("responseId", keyboardRequestId);
					}
					if (keyboardInputId != null) {
						responseDataJson.put("id", keyboardInputId);
					}
					responseDataJson.put("optype", type + "");
					responseDataJson.put("value", value);
					tmpJson.put("data", responseDataJson);
					doCallback(tmpJson.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	};

	/**
	 * Every request from this view carries the default user agent followed by " CBClient".
	 */
	public CBJSWebview(Context context, String baseUrl, String encoding,
			String failUrl) {
		super(context);
		this.baseUrl = baseUrl;
		this.encoding = encoding;
		this.failUrl = failUrl;
		securityKeyboard = CBFramework.getInstance().getSecurityKeyboard(
				1, 500, true, false);
		String ua = getSettings().getUserAgentString();
		getSettings().setUserAgentString(ua + " CBClient");
		init();
	}

	/**
	 * Backslashes must be escaped before quotes, otherwise the backslash added before each quote
	 * would be doubled. Example: {"a":"it's"} runs as $.cb.bridge_callback('{"a":"it\'s"}').
	 */
	final void doCallback(String statement) {
		// escape for embedding in a single-quoted JavaScript string
		String escaped = statement == null ? null : statement.replace("\\",
				"\\\\").replace("'", "\\'");
		dojs(String.format("%s('%s')", JSFW_FUN_CALLBACK, escaped));
	}

	/**
	 * Acts only while the keyboard is visible, then sets the height in the current layout params
	 * back to FILL_PARENT.
	 */
	final void hideSecurityKeyboard() {
		if (securityKeyboard != null && securityKeyboard.isVisibility()) {

			securityKeyboard.hide();

			getLayoutParams().height = ViewGroup.LayoutParams.FILL_PARENT;
		}
	}

	@SuppressWarnings("deprecation")
	private void init() {
		// Kept hidden until onPageFinished makes it visible, so a half-loaded page is not shown.
		setVisibility(View.GONE);
		getSettings().setJavaScriptEnabled(true);// 设置js有效
		setBackgroundColor(android.graphics.Color.TRANSPARENT);
		// Registered before any page loads, so script on the first page can already reach
		// sendMessage.
		bridge = new CBJSBridge(this);
		addJavascriptInterface(bridge, JAVASCRIPT_BRIDGE);
		setWebViewClient(new CBJSWebViewClient(this));
		dialogManager = new CBDialogManager(getContext());
	}

	private void notifySize() {
		ViewGroup.LayoutParams lp = getLayoutParams();
		lp.height = lp.height / 3;
		setLayoutParams(lp);
	}

	@SuppressLint("DefaultLocale")
	public void dojs(final String script) {
		CBInvokeLater.post(new Runnable() {
			@Override
			public void run() {
				CBJSWebview.this.loadUrl(String.format("javascript:%s", script));
			}
		});
	}

	@Override
	public void goBack() {
		doCallback(JSFW_JSON_GOBACK);
	}

	/**
	 * initData is replaced on every call and later returned to the page with the url 0 reply;
	 * during a reload the pageData argument is ignored and the stored page is used. Loading with
	 * baseUrl lets pages under it pass shouldOverrideUrlLoading.
	 */
	public void loadData(String pageData, JSONObject initData) {
		this.initData = initData;
		if (!isReload) {
			this.pageData = pageData;
		}
		mimeType = "text/html";
		loadDataWithBaseURL(baseUrl, this.pageData, mimeType, encoding,
				failUrl);
	}

	static class CBJSBridge {

		final CBJSWebview owner;

		CBJSBridge(CBJSWebview owner) {
			this.owner = owner;
		}

		/**
		 * Sends an error reply to the callback of the last request; if that fails, for instance
		 * before any request or when it has no callback array, the message is shown in a native
		 * dialog.
		 */
		final void riseMsg(String msg) {
			try {
				JSONObject tmpJson = null;
				tmpJson = new JSONObject();
				tmpJson.put("result", JSFW_CONST_ERROR);
				tmpJson.put("callback", owner.lastJSONObject
						.getJSONArray("callback"));
				JSONObject responseDataJson = new JSONObject();
				responseDataJson.put("ERRMSG", msg);
				tmpJson.put("data", responseDataJson);
				owner.doCallback(tmpJson.toString());
			} catch (Exception e) {
				owner.dialogManager.showMsgDlg("提示", msg);
			}
		}

		@JavascriptInterface
		public void sendMessage(final String jsonString) {
			CBTaskExecuteService.getInstance().excute("system",
					new CBTask<Void>() {
						@Override
						public Void call() {
							try {
								JSONObject receivedJSONObject = new JSONObject(
										jsonString);
								owner.lastJSONObject = receivedJSONObject;
								// Type 100 shows a native message, 200 calls a native function
								// chosen by numeric url, 300 makes a business request, and any
								// other type gets an error reply.
								switch (receivedJSONObject.getInt("type")) {
								case 100:
									// Only url "1001002" is handled here; it shows data.data in a
									// dialog and sends no reply.
									if ("1001002"
											.equals(receivedJSONObject
													.getString("url"))) {
										String cplMsg = receivedJSONObject
												.getJSONObject("data")
												.getString("data");
										owner.dialogManager
												.showMsgDlg("提示", cplMsg);
									}
									break;

								case 200:
									String url = receivedJSONObject
											.getString("url");
									// The url string is turned into an int for the switch below;
									// an empty url does nothing.
									if (url != null && url.length() > 0) {
										int urlValue = new Integer(url);
										switch (urlValue) {
										// Page asks for its init data: the template copy gets
										// initData as data; with a null initData, org.json's put
										// removes the data key.
										case 0:
											System.err
													.println("------------------------>JSFW_JSON_READY");
											JSONObject readyJson = new JSONObject(
													JSFW_JSON_READY.toString());
											readyJson.put("data",
													owner.initData);
											owner.doCallback(readyJson
													.toString());
											break;

										case 1001001:
											CBInvokeLater
													.post(new Runnable() {
														@Override
														public void run() {
															owner.listener
																	.onGoBack();
														}
													});
											break;

										// Request fields are read on the background thread and
										// handed to the UI runnable as final copies; a request
										// made while the keyboard is already visible only
										// retargets the callback, input id and request id.
										case 1001003:
											JSONObject kbData = receivedJSONObject
													.optJSONObject("data");
											final String kbInputId = kbData != null
													&& kbData.has("id") ? kbData
													.optString("id") : null;
											final JSONArray kbCallback = receivedJSONObject
													.optJSONArray("callback");
											final String kbRequestId = receivedJSONObject
													.has("requestId") ? receivedJSONObject
													.optString("requestId") : null;
											CBInvokeLater.post(new Runnable() {
												@Override
												public void run() {
													owner.keyboardInputId = kbInputId;
													owner.keyboardcallback = kbCallback;
													owner.keyboardRequestId = kbRequestId;
													if (!owner.securityKeyboard
															.isVisibility()) {
														owner.securityKeyboard
																.setEventListener(owner.securityKeyboardListener);
														owner.securityKeyboard
																.show();
														owner.isShowkeyboard = true;
													}
												}
											});
											break;

										// Closes the keyboard from the page side, sending the same
										// optype 3 reply that a cancel sends, but only while the
										// keyboard is visible.
										case 1001006:
											CBInvokeLater.post(new Runnable() {
												@Override
												public void run() {
													if (owner.securityKeyboard != null
															&& owner.securityKeyboard
																	.isVisibility()) {
														try {
															JSONObject tmpJson = null;
															tmpJson = new JSONObject();
															tmpJson.put(
																	"result",
																	JSFW_CONST_COMPLETE);
															tmpJson.put(
																	"callback",
																	owner.keyboardcallback);
															JSONObject responseDataJson = new JSONObject();
															responseDataJson
																	.put("optype",
																			"3");
															responseDataJson
																	.put("id",
																			owner.keyboardInputId);
															responseDataJson
																	.put("value",
																			"");
															tmpJson.put(
																	"data",
																	responseDataJson);
															owner.doCallback(tmpJson
																	.toString());
														} catch (JSONException e) {
															e.printStackTrace();
														}
														if (owner.securityKeyboard != null) {
															owner.securityKeyboard
																	.hide();
														}
													}
												}
											});
											break;

										// data.data picks the sub-function. For "1" the session
										// state is sent as "0" when getSessionState() is 100, else
										// "1". With a requestId the reply data becomes
										// {"data":"0"}, replacing the args object; without one it
										// is {"data":{"data":"0","funName":...}}. For "3" the
										// title is handed to the listener on the UI thread.
										case 1001007:
											JSONObject sessionState = receivedJSONObject
													.optJSONObject("data");
											String functionIdString = sessionState
													.optString("data");

											JSONObject tmpJson = new JSONObject();
											JSONObject sdtJSON = new JSONObject();
											if ("1"
													.equals(functionIdString)) {

												JSONObject args = new JSONObject();
												String sessionState2 = CBFramework
														.getInstance()
														.getSessionState() == 100 ? "0"
														: "1";
												args.put("data", sessionState2);
												args.put("funName",
														sessionState
																.opt("funName"));
												sdtJSON.put("data", args);
												tmpJson.put("result", "0");
												tmpJson.put("callback",
														receivedJSONObject
																.getJSONArray("callback"));
												if (receivedJSONObject
														.has("requestId")) {
													tmpJson.put(
															"responseId",
															receivedJSONObject
																	.getString("requestId"));
													sdtJSON.put(
															"data",
															CBFramework
																	.getInstance()
																	.getSessionState() == 100 ? "0"
																	: "1");
												}
												tmpJson.put("data", sdtJSON);
												final String sdt = tmpJson
														.toString();

												owner.doCallback(sdt);

											} else if ("2"
													.equals(functionIdString)) {
												if (CBFramework.getInstance()
														.getSessionState() != 100) {
													tmpJson.put("result", "0");
													tmpJson.put(
															"callback",
															receivedJSONObject
																	.getJSONArray("callback"));
													if (receivedJSONObject
															.has("requestId")) {
														tmpJson.put(
																"responseId",
																receivedJSONObject
																		.getString("requestId"));
													}
													tmpJson.toString();
													CBInvokeLater
															.post(new Runnable() {

																@Override
																public void run() {
																	// no action
																}
															});

												}
											} else if ("3"
													.equals(functionIdString)) {
												final String title = sessionState
														.optString("title");
												CBInvokeLater
														.post(new Runnable() {

															@Override
															public void run() {
																if (owner.listener != null) {
																	owner.listener
																			.onSetTitle(title);
																}
															}
														});
											}
											break;
										}
									}
									break;

								// A missing or non-object data field becomes an empty object. With
								// waiting "1" a wait dialog is shown, and it is hidden after the
								// try whether the request succeeded or failed. Any failure,
								// whether network, JSON parsing or a missing callback, becomes the
								// network error reply.
								case 300:
									JSONObject params;
									try {
										params = receivedJSONObject
												.getJSONObject("data");
									} catch (Exception e) {
										params = new JSONObject();
									}
									boolean isWaiting = false;
									if (receivedJSONObject.has("waiting")) {
										isWaiting = "1"
												.equals(receivedJSONObject
														.getString("waiting"));
									}
									if (isWaiting) {
										owner.dialogManager
												.showWaitDialog("通信中...");
									}
									CBComPackage cbcp = null;
									JSONObject tmpJson = new JSONObject();
									try {
										cbcp = CBCommunicationHelper
												.businessRequest(
														receivedJSONObject
																.getString("url"),
														params);
										byte[] datas = cbcp.getDataPackage()
												.getBusiness();
										// new String(byte[]) decodes the response with the
										// platform default charset.
										JSONObject responseDataJson = new JSONObject(
												new String(datas));
										tmpJson.put("result", "0");
										tmpJson.put("callback",
												receivedJSONObject
														.getJSONArray("callback"));
										tmpJson.put("data", responseDataJson);
										if (receivedJSONObject
												.has("requestId")) {
											tmpJson.put("responseId",
													receivedJSONObject
															.getString("requestId"));
										}
										owner.doCallback(tmpJson.toString());
									} catch (Exception e) {
										riseMsg("网络异常，请稍后重试。");
									}
									if (isWaiting) {
										owner.dialogManager.hideWaitDialog();
									}
									break;
								default:
									riseMsg("调用了未知功能，请升级(暂定)");
									break;
								}
							} catch (JSONException e) {
								riseMsg("JS桥发生错误：" + e.getMessage());
							}
							return null;
						}
					});
		}
	}

	/**
	 * Shows the view and sends the ready message to the page after every page load.
	 */
	static class CBJSWebViewClient extends WebViewClient {

		final CBJSWebview owner;

		CBJSWebViewClient(CBJSWebview owner) {
			super();
			this.owner = owner;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			owner.setVisibility(View.VISIBLE);
			System.err.println("------------------------>JSFW_JSON_READY");
			// 通知js,页面初始化完成
			owner.doCallback(JSFW_JSON_READY.toString());
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Only pages under the base URL load here, so no outside page gets the bridge.
			return owner.baseUrl == null || url == null || !url.startsWith(owner.baseUrl);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * A touch while the bridge's keyboard is showing sends the page an optype 3 close reply and
	 * hides the keyboard; the event still reaches the WebView.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (securityKeyboard != null && securityKeyboard.isVisibility()
				&& isShowkeyboard) {
			CBInvokeLater.post(new Runnable() {
				@Override
				public void run() {
					try {
						JSONObject tmpJson = null;
						tmpJson = new JSONObject();
						tmpJson.put("result", "0");
						tmpJson.put("callback", keyboardcallback);
						JSONObject responseDataJson = new JSONObject();
						responseDataJson.put("optype", "3");
						responseDataJson.put("id", keyboardInputId);
						responseDataJson.put("value", "");
						tmpJson.put("data", responseDataJson);
						doCallback(tmpJson.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (securityKeyboard != null) {
						securityKeyboard.hide();
					}
				}
			});
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {

		// Leaving the screen hides the keyboard without sending the page a close reply.
		if (visibility != View.VISIBLE) {

			hideSecurityKeyboard();
		}
		super.onWindowVisibilityChanged(visibility);
	}

	@Override
	public void reload() {
		if (baseUrl != null) {
			isReload = true;
			loadData(this.pageData, initData);
			isReload = false;
		}
	}
}
