/*
 * Shows a full-screen camera preview with a viewfinder overlay and a sweeping scan line, and hands
 * each decoded code's text to callback(). onResume opens the camera through CameraManager, either
 * at once if the preview surface still exists or later from surfaceCreated, and then builds a
 * CaptureActivityHandler that drives decoding and calls handleDecode. onPause stops that handler
 * and closes the camera, so each resume starts a fresh handler. The static helpers pass straight
 * through to CodeImageManager to make or read code images without the camera.
 */
package com.lanvelix.cbframework.barcode.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.zxing.Result;
import com.lanvelix.cbframework.R;
import com.lanvelix.cbframework.barcode.camera.CameraManager;
import com.lanvelix.cbframework.barcode.decoding.CaptureActivityHandler;
import com.lanvelix.cbframework.barcode.decoding.CodeImageManager;
import com.lanvelix.cbframework.barcode.decoding.InactivityTimer;
import com.lanvelix.cbframework.barcode.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

/**
 * 二维码扫描界面
 * 
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

	private FrameLayout mainLayout;// 主布局

	private Context context = CaptureActivity.this;

	private InactivityTimer inactivityTimer;

	private CaptureActivityHandler handler;

	private ViewfinderView viewfinderView;

	/**
	 * True between surfaceCreated and surfaceDestroyed; initSurface uses it to decide whether to
	 * open the camera now or wait for the callback.
	 */
	private boolean hasSurface;

	/**
	 * Passed to CaptureActivityHandler when it is built; this class only ever assigns null to this
	 * field and to characterSet.
	 */
	private Vector decodeFormats;

	private String characterSet;

	private SurfaceView surfaceView;

	private ImageView scanLine;

	/**
	 * Never cleared in this class, so the scan animation is started at most once per activity
	 * instance.
	 */
	private boolean scanAnimating;

	/**
	 * 生成二维码
	 * 
	 * @param str
	 * @return
	 */
	public static Bitmap Create2DCode(String str) {
		return CodeImageManager.create2DCode(str);
	}

	public static Bitmap Create2DCode(String str, int code96_barcode_width) {
		return CodeImageManager.create2DCode(str, code96_barcode_width);
	}

	/**
	 * 初始化布局
	 */
	private void initLayout() {
		// The view tree is stacked in add order: the camera surface at the bottom, the viewfinder
		// overlay above it, and the scan line on top. Nothing here attaches it to the window;
		// getMainLayout exposes it for that.
		mainLayout = new FrameLayout(context);
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// 相机监视器
		surfaceView = new SurfaceView(context);
		// 扫描结果显示控件
		viewfinderView = new ViewfinderView(context);

		surfaceView.setLayoutParams(layoutParams);
		mainLayout.addView(surfaceView);

		viewfinderView.setLayoutParams(layoutParams);
		mainLayout.addView(viewfinderView);

		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		linearParams.gravity = Gravity.CENTER_VERTICAL;
		LinearLayout scanLayout = new LinearLayout(context);
		scanLayout.setLayoutParams(linearParams);

		// 扫描的水平滚动条
		scanLine = new ImageView(context);
		scanLine.setBackgroundResource(R.drawable.fw_qrcode_scan_line);
		LayoutParams scanLineLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		scanLine.setLayoutParams(scanLineLayoutParams);
		// Hidden until startScanAnimation runs once the surface exists.
		scanLine.setVisibility(View.INVISIBLE);
		scanLayout.addView(scanLine);

		mainLayout.addView(scanLayout);
	}

	/**
	 * 获取主布局
	 * 
	 * @return
	 */
	public FrameLayout getMainLayout() {
		return mainLayout;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化 CameraManager
		CameraManager.init(getApplication());

		// CameraManager.init above must run before any CameraManager.get() call, which onPause,
		// initCamera and startScanAnimation all make.
		initLayout();

		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (handler != null) {
			// Decoding is stopped before the camera is closed below; nulling the handler makes
			// initCamera build a new one on the next resume.
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		initSurface();
	}

	/**
	 * Handler scan result
	 * 处理解码结果
	 * @param result
	 * @param barcode
	 */
	public void handleDecode(Result result, Bitmap barcode) {

		// Only the decoded text is passed on, to callback(), whose body here is empty, so a
		// subclass overrides callback to act on the result.
		String codeResult = result.getText();
		callback(codeResult);

	}

	public void closeDriver () {
		CameraManager.get().closeDriver();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			// An open failure is reported to the user. The handler then stays null, so nothing
			// decodes and restartPreviewAfterDelay does nothing.
			Toast.makeText(context, "无法打开相机", Toast.LENGTH_LONG).show();
			return;
		} catch (RuntimeException e) {
			Toast.makeText(context, "无法打开相机", Toast.LENGTH_LONG).show();
			return;
		}
		// Reuses a live handler; after onPause it is null, so a new one is made.
		if (handler == null) {
			handler = new CaptureActivityHandler(this, decodeFormats,
					characterSet);
		}
	}

	// 初始化surface
	private void initSurface() {
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			// SURFACE_TYPE_PUSH_BUFFERS is the type older Android releases need for a camera
			// preview surface; newer releases set it themselves and ignore this call.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Guards against opening the camera and starting the animation twice for the same surface.
		if (!hasSurface) {
			hasSurface = true;
			// 初始化预览窗口
			initCamera(holder);
			// 初始化扫描动画
			startScanAnimation();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Makes the next initSurface wait for surfaceCreated instead of opening the camera on a
		// surface that no longer exists.
		hasSurface = false;
	}

	public Handler getHandler() {
		return handler;
	}

	/**
	 * Empty hook that receives the decoded text from handleDecode.
	 */
	public void callback(String text) {
	}

	/**
	 * 获取预览框界面
	 * 
	 * @return
	 */
	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();

	}

	/**
	 * Posts a restart_preview message after delayMS milliseconds; with no handler (camera not
	 * open, or paused) nothing happens.
	 */
	public void restartPreviewAfterDelay(long delayMS) {
		if (handler != null) {
			handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
		}
	}

	/**
	 * 识别二维码
	 * 
	 * @param bitmap
	 * @return
	 */
	public static String scanningImage(Bitmap bitmap) {
		return CodeImageManager.scanningImage(bitmap);
	}

	public static String scanningImage(String uri) {
		return CodeImageManager.scanningImage(uri);
	}

	private void startScanAnimation() {

		if (scanAnimating) {
			return;
		}
		scanLine.setVisibility(View.VISIBLE);
		scanAnimating = true;

		Rect frame = CameraManager.get().getFramingRect();

		// Starts the sweep a quarter of the line's height above the frame. If the line has not
		// been measured yet, getHeight() returns 0 and the sweep runs from frame.top to
		// frame.bottom.
		int padding = scanLine.getHeight() / 4;

		// TranslateAnimation takes absolute pixel offsets: x stays at frame.left, y moves from
		// frame.top - padding to frame.bottom - line height. E.g. frame top 200, bottom 600, line
		// height 8: padding 2, so y goes 198 to 592.
		TranslateAnimation mAnimation = new TranslateAnimation(frame.left, frame.left, frame.top - padding, frame.bottom - scanLine.getHeight());
		// Stretches the line to the frame's width.
		scanLine.getLayoutParams().width = frame.right - frame.left;

		mAnimation.setDuration(2000);
		// -1 is Animation.INFINITE; with RESTART each two-second pass jumps back to the top.
		mAnimation.setRepeatCount(-1);
		mAnimation.setRepeatMode(Animation.RESTART);

		scanLine.startAnimation(mAnimation);
	}

	public void openLight() {
		CameraManager.get().openLight();
	}

	public void closeLight() {
		CameraManager.get().closeLight();
	}


}
