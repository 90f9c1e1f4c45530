/*
 * Watches the SMS content provider and reads a verification code from the newest matching message
 * after each change. On every onChange it queries the unread inbox message from the matching
 * address received after sendTime. If that message is longer than six characters, it posts the
 * first six to the handler as WHAT_MSG_GET_SMSCODE_OK. The handler is also passed to super, so
 * change callbacks are delivered on its thread.
 */
package com.lanvelix.cyberpay.assist.common.util;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanvelix.cyberpay.assist.ui.view.CheckVercodeView;

/**
 * 短信监听类
 */
public class SmsDBObserver extends ContentObserver {
	public static Uri smsUri = Uri.parse("content://sms/");
	private Handler handler = null;
	private ContentResolver resolver = null;
	/**
	 * Compared with the provider's date column; while it stays at 0, messages of any date pass the
	 * filter.
	 */
	public static long sendTime = 0; // 只读取该时间之后的短信

	public SmsDBObserver(ContentResolver resolver, Handler handler) {
		super(handler);
		LoggerUtil.warn("SmsDBObserver", "SmsDBObserver");
		this.resolver = resolver;
		this.handler = handler;
	}

	public SmsDBObserver(Handler handler) {
		super(handler);
		this.handler = handler;
	}

	/**
	 * 
	 * @Title: readSmsCode 
	 * @Description: 读取最新一条符合条件的未读短信，把前6位作为验证码发给handler
	 * @param
	 * @return void
	 * @throws
	 */
	private void readSmsCode() {
		String[] projection = new String[] { "body" }; // 用来指定查询哪几列，相当于select
		String selection = "type ='1' and address like '%955581101%' and read = '0' and date > "
				+ sendTime; // 查询条件：收件箱中来自指定号码、未读且晚于sendTime的短信
		Cursor cursor = null;
		try {
			// The words "limit 1" are appended to the sort order, so at most the single newest row
			// comes back.
			cursor = resolver.query(smsUri, projection, selection, null,
					"date desc limit 1");
			if (null != cursor && cursor.getCount() > 0) {
				cursor.moveToFirst();
				String smsContent = cursor.getString(0);
				// 发送一条消息给handler，里面带上验证码，取短信前6位
				if (!TextUtils.isEmpty(smsContent) && smsContent.length() > 6) {
					Message msg = new Message();
					msg.what = CheckVercodeView.WHAT_MSG_GET_SMSCODE_OK;
					String code = smsContent.substring(0, 6);
					msg.obj = code;
					handler.sendMessage(msg);
				}
			}
		} catch (Exception e) {
			// Any query failure is only logged, and only when debug logging is on. The finally
			// block still closes the cursor.
			LoggerUtil.exception(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		LoggerUtil.warn("selfChange", "#" + selfChange);
		readSmsCode();
	}
}
