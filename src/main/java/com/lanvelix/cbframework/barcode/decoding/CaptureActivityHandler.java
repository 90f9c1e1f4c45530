/*
 * Main-thread state machine for the scan screen. Construction starts the decode thread and
 * preview, then requests the first frame. A failed decode requests the next frame. A success stops
 * the loop and passes the result to the activity. quitSynchronously shuts everything down.
 */
package com.lanvelix.cbframework.barcode.decoding;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import com.lanvelix.cbframework.R;
import com.lanvelix.cbframework.barcode.camera.CameraManager;
import com.lanvelix.cbframework.barcode.ui.CaptureActivity;
import com.lanvelix.cbframework.barcode.view.ViewfinderResultPointCallback;

import java.util.Vector;

/**
 * 扫描界面的Handler:驱动预览、自动对焦和解码,把识别结果交给界面
 */
public final class CaptureActivityHandler extends Handler
{
	private static final int STATE_PREVIEW = 0;
	private static final int STATE_SUCCESS = 1;
	private static final int STATE_DONE = 2;

	private final CaptureActivity activity;

	private final DecodeThread decodeThread;

	private int state;

	@SuppressWarnings("rawtypes")
	public CaptureActivityHandler(CaptureActivity activity, Vector decodeFormats,
			String characterSet)
	{
		this.activity = activity;
		decodeThread = new DecodeThread(activity, decodeFormats, characterSet,
				new ViewfinderResultPointCallback(activity.getViewfinderView()));
		decodeThread.start();
		// Set to SUCCESS so that the restartPreviewAndDecode call below passes its guard and moves
		// to PREVIEW.
		state = STATE_SUCCESS;
		CameraManager.get().startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message)
	{
		if(message.what == R.id.auto_focus)
		{
			//仍在预览时继续自动对焦
			if(state == STATE_PREVIEW)
			{
				CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
			}
		}
		else if(message.what == R.id.restart_preview)
		{
			restartPreviewAndDecode();
		}
		else if(message.what == R.id.decode_succeeded)
		{
			// Leaving PREVIEW also ends the focus loop, because the next auto_focus message is
			// ignored; scanning resumes only after a restart_preview message.
			state = STATE_SUCCESS;
			activity.handleDecode((Result) message.obj, null);
		}
		else if(message.what == R.id.decode_failed)
		{
			//继续取下一帧
			state = STATE_PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
		}
	}

	/**
	 * 停止预览和解码线程
	 */
	public void quitSynchronously()
	{
		state = STATE_DONE;
		CameraManager.get().stopPreview();
		// Quitting the decode Looper ends the thread; join then waits at most 500 ms.
		Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
		try
		{
			decodeThread.join(500L);
		}
		catch(InterruptedException e)
		{
			// continue
		}
		// Drops results the decode thread posted before quitting, so the activity gets none after
		// shutdown.
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
	}

	private void restartPreviewAndDecode()
	{
		// Acts only after a success, so repeated restart_preview messages during scanning do not
		// start a second frame or focus request.
		if(state == STATE_SUCCESS)
		{
			state = STATE_PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
			activity.drawViewfinder();
		}
	}
}
