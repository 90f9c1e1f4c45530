package com.lanvelix.cyberpay.assist.common.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * 按钮按下时变暗，抬起后恢复
 */
public class TouchLightDark {

	/**
	 * Shared listener that lowers a view's alpha to 0.6 on press and restores full opacity on
	 * release or cancel.
	 */
	public static final View.OnTouchListener TouchLight = new View.OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setAlpha(0.6f);
			} else if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {
				v.setAlpha(1.0f);
			}
			// 不消费事件，点击事件照常触发
			return false;
		}
	};
}
