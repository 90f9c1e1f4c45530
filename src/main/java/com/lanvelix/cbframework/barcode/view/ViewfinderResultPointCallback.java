package com.lanvelix.cbframework.barcode.view;

import com.a.a.r;
import com.a.a.s;

public final class ViewfinderResultPointCallback implements s {

	private final ViewfinderView view;

	public ViewfinderResultPointCallback(ViewfinderView viewfinderView) {
		this.view = viewfinderView;
	}

	@Override
	public void foundPossibleResultPoint(r point) {
		// Each point found during decoding goes into the view's list.
		view.addPossibleResultPoint(point);
	}
}
