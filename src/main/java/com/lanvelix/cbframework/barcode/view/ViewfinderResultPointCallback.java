/*
 * Forwards each possible result point the ZXing decoder reports to the ViewfinderView it was built
 * with, which adds it to its point list.
 */
package com.lanvelix.cbframework.barcode.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ViewfinderResultPointCallback implements ResultPointCallback {

	private final ViewfinderView view;

	public ViewfinderResultPointCallback(ViewfinderView viewfinderView) {
		this.view = viewfinderView;
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
		view.addPossibleResultPoint(point);
	}
}
