/*
 * Runs on the decode thread's Looper. Each raw preview frame becomes a binary bitmap, the
 * configured formats are tried, and the activity's handler gets decode_succeeded carrying the
 * Result, or decode_failed. A quit message stops the Looper.
 */
package com.lanvelix.cbframework.barcode.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lanvelix.cbframework.R;
import com.lanvelix.cbframework.barcode.camera.CameraManager;
import com.lanvelix.cbframework.barcode.ui.CaptureActivity;

import java.util.Hashtable;

/**
 * 解码线程上的Handler:识别一帧预览,把结果发回界面的Handler
 */
final class DecodeHandler extends Handler
{
	private final CaptureActivity activity;

	private final MultiFormatReader multiFormatReader;

	DecodeHandler(CaptureActivity activity, Hashtable<DecodeHintType, Object> hints)
	{
		this.activity = activity;
		multiFormatReader = new MultiFormatReader();
		multiFormatReader.setHints(hints);
	}

	@Override
	public void handleMessage(Message message)
	{
		if(message.what == R.id.decode)
		{
			decode((byte[]) message.obj, message.arg1, message.arg2);
		}
		else if(message.what == R.id.quit)
		{
			// myLooper here is the decode thread's own Looper, since this handler runs on it.
			Looper.myLooper().quit();
		}
	}

	private void decode(byte[] data, int width, int height)
	{
		Result rawResult = null;
		try
		{
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
					CameraManager.get().buildLuminanceSource(data, width, height)));
			rawResult = multiFormatReader.decodeWithState(bitmap);
		}
		catch(ReaderException re)
		{
			// 本帧没有识别到
		}
		finally
		{
			// Clears reader state after every frame, whether or not a code was found.
			multiFormatReader.reset();
		}
		Handler target = activity.getHandler();
		// With no target handler, the result of this frame is dropped.
		if(target == null)
		{
			return;
		}
		if(rawResult != null)
		{
			Message.obtain(target, R.id.decode_succeeded, rawResult).sendToTarget();
		}
		else
		{
			Message.obtain(target, R.id.decode_failed).sendToTarget();
		}
	}
}
