/*
 * One subclass instance per request: its constructor fixes the service and transaction name, and
 * callers add fields with put before calling execute. onPreExecute raises the PluginUtil block
 * flag. doInBackground wraps the fields in the CpPay envelope, POSTs it and parses the reply into
 * a flat map plus banks, and onPostExecute lowers the flag and hands the map to onResult. A
 * network error, a non-200 status and an unparsable reply all reach onResult as null.
 */
package com.valbedor.authplugin.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Xml;
import android.widget.Toast;

import com.valbedor.authplugin.activity.ResultInfo;
import com.valbedor.authplugin.common.PluginUtil;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 与认证服务端通讯的后台任务：请求期间PluginUtil.isBlocked()为true。
 *
 * 通讯格式：每个服务都是HTTPS POST到 SERVER_URL + 服务名（如 https://auth.service.example/authplugin/init），
 * Content-Type: text/xml; charset=UTF-8。
 * 请求：&lt;?xml version="1.0" encoding="UTF-8" ?&gt;&lt;CpPay application="{交易}.Req"&gt;&lt;字段&gt;值&lt;/字段&gt;...&lt;/CpPay&gt;
 * 响应（HTTP 200）：&lt;CpPay application="{交易}.Rsp"&gt;&lt;respCode&gt;0000&lt;/respCode&gt;&lt;respDesc&gt;...&lt;/respDesc&gt;...&lt;/CpPay&gt;
 * 字段都是CpPay下一层的元素，值做XML转义，null按空串上送；respCode为"0000"表示成功，其他为失败，respDesc为说明。
 *
 * 服务名      交易        请求字段                                             响应字段（respCode、respDesc之外）
 * init        Init        env appSysId sign cardNo cerType cerNo cerName          sessionId userId tradeType("1"认证 "2"支付)
 *                         cardMobile phoneModel osVersion deviceId               bankId cardType authParam("0"验密 "1"验短信)
 *                                                                                smsRequired smsEnabled(都为"0"时验密加验短信)
 *                                                                                encryptKey(32或48位十六进制3DES密钥)
 * cardCheck   CardCheck   sessionId appSysId cardNo                              bankId cardType，可选authParam smsRequired smsEnabled
 * bankList    BankList    sessionId appSysId                                     多个&lt;bank&gt;&lt;bankName/&gt;&lt;creditFlag/&gt;&lt;debitFlag/&gt;&lt;/bank&gt;（标志"1"为支持）
 * smsSend     SmsSend     sessionId appSysId cardNo cardMobile                   -
 * verifyCode  VerifyCode  sessionId appSysId cardNo cerType cerNo cerName         -
 *                         cardMobile smsCode password
 * payAuth     PayAuth     sessionId appSysId cardNo cerType cerNo cerName         -
 *                         password cardMobile smsCode email expireDate cvn2
 * suggestion  Suggestion  sessionId userId appVersion content phone              -
 * password为PasswordEncryptor的结果（只验短信时为""）。
 */
public abstract class AuthTask extends AsyncTask<Void, Void, HashMap<String, String>> {

	/**
	 * Service names are appended directly, so this must end with a slash.
	 */
	public static final String SERVER_URL = "https://auth.service.example/authplugin/";

	protected final Activity activity;
	private final String service;
	private final String application;
	/**
	 * Read once in doInBackground, so fields must be added before execute().
	 */
	private final StringBuilder body = new StringBuilder();
	/** bankList响应中的&lt;bank&gt;，每个一张表。 */
	protected final ArrayList<HashMap<String, String>> banks = new ArrayList<HashMap<String, String>>();

	protected AuthTask(Activity activity, String service, String application) {
		this.activity = activity;
		this.service = service;
		this.application = application;
	}

	/**
	 * 添加一个请求字段。
	 */
	protected void put(String name, String value) {
		// Only the value is escaped: put("x", "A&B") appends <x>A&amp;B</x>, and a null value
		// gives <x></x>.
		body.append('<').append(name).append('>').append(escape(value)).append("</").append(name).append('>');
	}

	private static String escape(String value) {
		if (value == null)
			return "";
		// & is replaced first so the entities added for < and > are not escaped twice.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	@Override
	protected void onPreExecute() {
		PluginUtil.setBlocked(true);
	}

	@Override
	protected HashMap<String, String> doInBackground(Void... params) {
		String request = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay application=\"" + application + ".Req\">"
				+ body + "</CpPay>";
		AuthLog.log(service + " >> " + application + ".Req");
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(SERVER_URL + service).openConnection();
			// A timeout throws and ends in the catch below, reaching onResult as null.
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(request.getBytes("UTF-8"));
			out.close();
			// Any other status returns null without reading the body.
			if (conn.getResponseCode() != 200)
				return null;
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			// The whole body is collected before decoding, so a UTF-8 character split across reads
			// still decodes correctly.
			while ((n = in.read(b)) > 0)
				buf.write(b, 0, n);
			in.close();
			String response = buf.toString("UTF-8");
			AuthLog.log(service + " << " + response.length());
			return parse(response);
		} catch (Exception e) {
			e.printStackTrace();
			// Covers network, encoding and XML parse errors alike; the finally block still
			// disconnects.
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	/**
	 * 读取CpPay下一层元素的文字；&lt;bank&gt;下的元素放入banks。
	 */
	private HashMap<String, String> parse(String xml) throws Exception {
		HashMap<String, String> fields = new HashMap<String, String>();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(xml));
		HashMap<String, String> bank = null;
		// One value may arrive in several TEXT events, so they are joined here.
		StringBuilder text = new StringBuilder();
		int event = parser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) {
			if (event == XmlPullParser.START_TAG) {
				// Reset at each start tag, so text seen before a child element is not kept.
				text.setLength(0);
				if (parser.getDepth() == 2 && "bank".equals(parser.getName())) {
					bank = new HashMap<String, String>();
					banks.add(bank);
				}
			} else if (event == XmlPullParser.TEXT) {
				text.append(parser.getText());
			} else if (event == XmlPullParser.END_TAG) {
				// At an end tag getDepth() still counts the closing element, and the root's name
				// is not checked.
				// <CpPay><respCode>0000</respCode><bank><bankName>A</bankName></bank></CpPay>
				// gives fields {respCode=0000} and one bank {bankName=A}. A repeated name keeps
				// the last value, and deeper elements are ignored.
				if (parser.getDepth() == 2 && !"bank".equals(parser.getName()))
					fields.put(parser.getName(), text.toString().trim());
				else if (parser.getDepth() == 3 && bank != null)
					bank.put(parser.getName(), text.toString().trim());
				text.setLength(0);
			}
			event = parser.next();
		}
		return fields;
	}

	@Override
	protected void onPostExecute(HashMap<String, String> rsp) {
		// Cleared before onResult because execute() runs onPreExecute at once, so a task started
		// from onResult keeps its own block; clearing afterwards would undo it.
		PluginUtil.setBlocked(false);
		onResult(rsp);
	}

	@Override
	protected void onCancelled() {
		// A cancelled task never calls onResult, but the block is still lifted.
		PluginUtil.setBlocked(false);
	}

	/**
	 * 处理响应；网络或格式错误时rsp为null。
	 */
	protected abstract void onResult(HashMap<String, String> rsp);

	protected static boolean isSuccess(HashMap<String, String> rsp) {
		// False for a null map or any respCode other than "0000", including a missing one.
		return rsp != null && "0000".equals(rsp.get("respCode"));
	}

	protected void toast(String msg) {
		// The application context lets the toast show even after activity has finished.
		Context context = PluginUtil.getContext() != null ? PluginUtil.getContext() : activity;
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 失败提示：没有响应时提示网络错误，否则提示respDesc。
	 */
	protected void toastFailure(HashMap<String, String> rsp) {
		// A missing field prints as "null", e.g. a reply with only respCode 1234 gives
		// "null(1234)".
		if (rsp == null)
			toast("网络连接失败，请稍后再试");
		else
			toast(rsp.get("respDesc") + "(" + rsp.get("respCode") + ")");
	}

	/**
	 * 认证结果交给结果页显示，并结束当前页面。
	 */
	protected void showResult(HashMap<String, String> rsp) {
		// rsp must be non-null here.
		Intent intent = new Intent(activity, ResultInfo.class);
		intent.putExtra("resultCode", rsp.get("respCode"));
		intent.putExtra("resultDesc", rsp.get("respDesc"));
		activity.startActivity(intent);
		// Finished after starting the result page, so back does not return here.
		activity.finish();
	}
}
