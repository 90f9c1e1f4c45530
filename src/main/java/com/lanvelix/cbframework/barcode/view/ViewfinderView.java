/*
 * Draws the overlay over the camera preview: a tinted mask outside CameraManager's framing rect,
 * and inside it either a result bitmap or four corner brackets. drawResultBitmap and
 * drawViewfinder switch between these two modes by setting or clearing resultBitmap and requesting
 * a redraw. In scanning mode each draw schedules a redraw of just the frame area 100 ms later, so
 * the view keeps refreshing. Possible result points are added through a synchronized method and
 * cleared at the start of each draw.
 */
package com.lanvelix.cbframework.barcode.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.lanvelix.cbframework.R;
import com.lanvelix.cbframework.barcode.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

public final class ViewfinderView extends View {

	// This constructor is used when the class is built from an XML resource.
	public ViewfinderView(Context context, AttributeSet attrs) {
		// Used when the view is inflated from XML; the one-argument constructor below sets up the
		// same state for code-built views.
		super(context, attrs);

		Resources resources = getResources();
		maskColor = resources.getColor(R.color.viewfinder_mask);
		resultColor = resources.getColor(R.color.result_view);
		frameColor = resources.getColor(R.color.viewfinder_frame);
		laserColor = resources.getColor(R.color.viewfinder_laser);
		resultPointColor = resources.getColor(R.color.possible_result_points);
		scanPosition = 0;
		possibleResultPoints = new ArrayList<ResultPoint>(5);
		lastResultPoints = null;
	}

	public ViewfinderView(Context context) {
		super(context);

		Resources resources = getResources();
		maskColor = resources.getColor(R.color.viewfinder_mask);
		resultColor = resources.getColor(R.color.result_view);
		frameColor = resources.getColor(R.color.viewfinder_frame);
		laserColor = resources.getColor(R.color.viewfinder_laser);
		resultPointColor = resources.getColor(R.color.possible_result_points);
		scanPosition = 0;
		possibleResultPoints = new ArrayList<ResultPoint>(5);
		lastResultPoints = null;
	}

	private static final int[] laserAlphas = { 0, 64, 128, 192, 255, 192, 128, 64 };

	private final Paint paint = new Paint();
	private final int maskColor;
	private final int resultColor;
	private final int frameColor;
	private final int laserColor;

	/**
	 * Non-null switches onDraw to result mode: result colour for the mask and the bitmap drawn in
	 * the frame.
	 */
	private Bitmap resultBitmap;
	private int scanPosition;
	private final int resultPointColor;
	private List possibleResultPoints;
	private List lastResultPoints;

	/**
	 * Synchronized on the view, matching the block in onDraw that clears the same list.
	 */
	public synchronized void addPossibleResultPoint(ResultPoint point) {
		possibleResultPoints.add(point);
	}

	public void drawResultBitmap(Bitmap barcode) {
		resultBitmap = barcode;
		invalidate();
	}

	public void drawViewfinder() {
		resultBitmap = null;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		synchronized (this) {
			possibleResultPoints.clear();
		}
		Rect frame = CameraManager.get().getFramingRect();
		// The framing rect is null until the camera side can supply it; nothing is drawn then.
		if (frame == null) {
			return;
		}
		int width = canvas.getWidth();
		int height = canvas.getHeight();

		// Draw the exterior (i.e. outside the framing rect) darkened
		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		// Four strips cover everything outside the frame without overlap: full-width above and
		// below, and left and right of the frame between its top and bottom.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);

		if (resultBitmap != null) {
			// Draw the opaque result bitmap over the scanning rectangle
			paint.setAlpha(255);
			canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
		} else {
			// 绘制取景框的四个角
			paint.setColor(frameColor);
			// Each corner is two bars, len (25 px) long and divWidth (6 px) thick, inset by plus.
			// E.g. with frame.left 100 and frame.top 200, the top-left corner is
			// (100,200)-(106,225) plus (100,200)-(125,206).
			int plus = 0;
			int len = 25;
			int divWidth = 6;
			canvas.drawRect(0 + frame.left, plus + frame.top, divWidth + 0
					+ frame.left, len + plus + frame.top, paint);
			canvas.drawRect(0 + frame.left, plus + frame.top, len + 0
					+ frame.left, divWidth + plus + frame.top, paint);
			canvas.drawRect(-divWidth - 0 + (frame.right), plus + frame.top,
					-0 + frame.right, len + plus + frame.top, paint);
			canvas.drawRect(-len - 0 + (frame.right), plus + frame.top, -0
					+ frame.right, divWidth + plus + frame.top, paint);
			canvas.drawRect(0 + frame.left, -len - plus + (frame.bottom),
					divWidth + 0 + frame.left, -plus + frame.bottom, paint);
			canvas.drawRect(0 + frame.left, -divWidth - plus + (frame.bottom),
					0 + len + frame.left, -plus + frame.bottom, paint);
			canvas.drawRect(-0 + (frame.right) - divWidth,
					-len - plus + (frame.bottom), -0 + frame.right, -plus
							+ frame.bottom, paint);
			canvas.drawRect(-0 + (frame.right) - len, -divWidth - plus
					+ (frame.bottom), -0 + frame.right, -plus + frame.bottom,
					paint);

			// Request another update of the framing rect area only,
			// not the entire viewfinder mask.
			postInvalidateDelayed(100, frame.left, frame.top, frame.right,
					frame.bottom);
		}
	}
}
