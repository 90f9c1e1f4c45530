/*
 * Single shared controller for the device camera used by the scan screen. init must run once
 * before get returns non-null. openDriver opens the default camera and binds it to a surface, and
 * startPreview begins frames. Each requestPreviewFrame or requestAutoFocus call delivers one
 * result as a Handler message, so callers must ask again to keep going. closeDriver stops preview
 * before it releases the camera, and the previewing flag keeps start and stop from running twice.
 */
package com.lanvelix.cbframework.barcode.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * 相机管理(单例):打开/关闭相机、预览、自动对焦、取预览帧、闪光灯,以及屏幕上的扫描框
 */
@SuppressWarnings("deprecation")
public final class CameraManager
{
	/**
	 * 自动对焦的间隔
	 */
	private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

	/**
	 * Null until init is called; later init calls keep the first instance and its context.
	 */
	private static CameraManager cameraManager;

	private final Context context;

	private Camera camera;

	private Rect framingRect;

	private boolean previewing;

	private CameraManager(Context context)
	{
		this.context = context;
	}

	public static void init(Context context)
	{
		if(cameraManager == null)
		{
			cameraManager = new CameraManager(context);
		}
	}

	public static CameraManager get()
	{
		return cameraManager;
	}

	/**
	 * 打开相机并把预览输出到surface
	 * @throws IOException 相机无法打开或设置预览失败
	 */
	public void openDriver(SurfaceHolder holder) throws IOException
	{
		// Calling again while the camera is open does nothing, so the surface passed on the first
		// call stays bound.
		if(camera == null)
		{
			camera = Camera.open();
			if(camera == null)
			{
				throw new IOException("no camera");
			}
			// Rotates only the on-screen preview; frame data handed out by requestPreviewFrame
			// keeps the sensor orientation.
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
		}
	}

	public void closeDriver()
	{
		if(camera != null)
		{
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void startPreview()
	{
		if(camera != null && !previewing)
		{
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview()
	{
		if(camera != null && previewing)
		{
			// Clears any pending one-shot callback so that no frame arrives after preview stops.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/**
	 * 取一帧预览,以handler的message消息送出(arg1宽,arg2高,obj为YUV数据)
	 */
	public void requestPreviewFrame(final Handler handler, final int message)
	{
		if(camera != null && previewing)
		{
			// One-shot: the callback fires for a single frame and is then removed, so each decode
			// attempt needs its own request.
			camera.setOneShotPreviewCallback(new Camera.PreviewCallback()
			{
				@Override
				public void onPreviewFrame(byte[] data, Camera cam)
				{
					Camera.Size size = cam.getParameters().getPreviewSize();
					handler.obtainMessage(message, size.width, size.height, data).sendToTarget();
				}
			});
		}
	}

	/**
	 * 自动对焦,完成后间隔一段时间以handler的message消息通知
	 */
	public void requestAutoFocus(final Handler handler, final int message)
	{
		if(camera != null && previewing)
		{
			try
			{
				camera.autoFocus(new Camera.AutoFocusCallback()
				{
					@Override
					public void onAutoFocus(boolean success, Camera cam)
					{
						// Sent whether focusing succeeded or not, and delayed 1500 ms, which paces
						// the focus loop.
						handler.sendEmptyMessageDelayed(message, AUTO_FOCUS_INTERVAL_MS);
					}
				});
			}
			catch(RuntimeException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * 屏幕中央的正方形扫描框,边长为屏幕短边的3/5
	 */
	public Rect getFramingRect()
	{
		// Computed once and cached. Example: a 1080x1920 px screen gives size 648, left 216 and
		// top 636.
		if(framingRect == null)
		{
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			int size = Math.min(metrics.widthPixels, metrics.heightPixels) * 3 / 5;
			int left = (metrics.widthPixels - size) / 2;
			int top = (metrics.heightPixels - size) / 2;
			framingRect = new Rect(left, top, left + size, top + size);
		}
		return framingRect;
	}

	/**
	 * 以整帧构建亮度源(二维码与方向无关)
	 */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height)
	{
		// The framing rect is not used for cropping; the whole frame is decoded.
		return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
	}

	public void openLight()
	{
		setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
	}

	public void closeLight()
	{
		setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
	}

	private void setFlashMode(String mode)
	{
		if(camera != null)
		{
			try
			{
				Camera.Parameters parameters = camera.getParameters();
				parameters.setFlashMode(mode);
				camera.setParameters(parameters);
			}
			catch(RuntimeException e)
			{
				e.printStackTrace();
			}
		}
	}
}
