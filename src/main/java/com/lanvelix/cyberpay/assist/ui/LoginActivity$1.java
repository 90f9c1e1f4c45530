/*
 * One-shot layout listener that places the sliding highlight over the first tab once sizes are
 * known. It also records the step distance used when sliding between tabs.
 */
package com.lanvelix.cyberpay.assist.ui;

import android.view.ViewTreeObserver;

import com.lanvelix.cbframework.R;

class LoginActivity$1 implements ViewTreeObserver.OnGlobalLayoutListener {
	final LoginActivity activity;

	LoginActivity$1(final LoginActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	public void onGlobalLayout() {
		// The listener removes itself on the first callback, so the sizing runs once after the
		// first layout pass.
		activity.slidingView.getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
		android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) activity.slidingView
				.getLayoutParams();
		// Copies the first tab layout's size and position into slidingView's layout parameters, so
		// the highlight starts exactly over it.
		layoutParams.width = activity.lanveLixLayout.getWidth();
		layoutParams.height = activity.lanveLixLayout.getHeight();
		layoutParams.leftMargin = activity.lanveLixLayout.getLeft();
		layoutParams.topMargin = activity.lanveLixLayout.getTop();
		activity.slidingView.setLayoutParams(layoutParams);
		// Width of this view becomes the offset between adjacent tab positions. For example, 120
		// places tabs at 0, 120 and 240.
		activity.slideWidth = activity.findViewById(R.id.ll_sliding_width)
				.getWidth();
	}
}
