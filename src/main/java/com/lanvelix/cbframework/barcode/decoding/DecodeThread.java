/*
 * Background thread that owns the decode Looper. The constructor builds the hint table from
 * formats, character set and point callback. run creates the DecodeHandler and then opens a latch,
 * so getHandler called from another thread blocks until the handler exists.
 */
package com.lanvelix.cbframework.barcode.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.lanvelix.cbframework.barcode.ui.CaptureActivity;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * 解码线程:在自己的Looper上处理预览帧
 */
final class DecodeThread extends Thread
{
	private final CaptureActivity activity;

	private final Hashtable<DecodeHintType, Object> hints;

	private final CountDownLatch handlerInitLatch = new CountDownLatch(1);

	private Handler handler;

	@SuppressWarnings({ "rawtypes", "unchecked" })
	DecodeThread(CaptureActivity activity, Vector decodeFormats, String characterSet,
			ResultPointCallback resultPointCallback)
	{
		this.activity = activity;
		hints = new Hashtable<DecodeHintType, Object>();
		// Null or empty formats fall back to QR code, EAN-13 and Code 128.
		if(decodeFormats == null || decodeFormats.isEmpty())
		{
			decodeFormats = new Vector<BarcodeFormat>();
			decodeFormats.add(BarcodeFormat.QR_CODE);
			decodeFormats.add(BarcodeFormat.EAN_13);
			decodeFormats.add(BarcodeFormat.CODE_128);
		}
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		if(characterSet != null)
		{
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
	}

	Handler getHandler()
	{
		try
		{
			// Blocks the caller until run has created the handler; if interrupted, it can return
			// null.
			handlerInitLatch.await();
		}
		catch(InterruptedException e)
		{
			// continue
		}
		return handler;
	}

	@Override
	public void run()
	{
		Looper.prepare();
		handler = new DecodeHandler(activity, hints);
		// Counted down before loop, which does not return until quit, so waiting callers are
		// released first.
		handlerInitLatch.countDown();
		Looper.loop();
	}
}
