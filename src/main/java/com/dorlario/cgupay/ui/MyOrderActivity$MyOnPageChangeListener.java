/*
 * Slides the tab cursor image between two positions as the ViewPager page changes, and switches
 * the sliding menu's touch mode with it. The slide distance is computed once in the constructor
 * from the activity's tabOffset and cursorWidth, so initCursor has to run before this listener is
 * built.
 */
package com.dorlario.cgupay.ui;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

public class MyOrderActivity$MyOnPageChangeListener implements
		ViewPager.OnPageChangeListener {

	final MyOrderActivity activity;
	int tabDistance, doubleTabDistance;

	public MyOrderActivity$MyOnPageChangeListener(MyOrderActivity activity) {
		this.activity = activity;
		
		// One tab's width: with a 720 px screen and a 100 px cursor, tabOffset is 130 and the
		// distance is 130*2+100 = 360, half the screen.
		tabDistance = activity.tabOffset * 2 + activity.cursorWidth;
		
		doubleTabDistance = tabDistance * 2;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		TranslateAnimation animation = null;
		switch (arg0) {
		case 0:
			if (activity.currentPage == 1) {
				animation = new TranslateAnimation(tabDistance, 0, 0, 0);
				// SlidingMenu.TOUCHMODE_FULLSCREEN
				activity.getSlidingMenu()
						.setTouchModeAbove(1);
			}
			break;
		case 1:
			if (activity.currentPage == 0) {
				animation = new TranslateAnimation(0, tabDistance, 0, 0);

				// SlidingMenu.TOUCHMODE_NONE
				activity.getSlidingMenu().setTouchModeAbove(2);
			}
			break;
		default:
			break;
		}
		// Stored before animating so that the next selection knows which page it started from.
		activity.currentPage = arg0;
		// Keeps the cursor at its end position after the 200 ms slide instead of snapping back.
		animation.setFillAfter(true);
		animation.setDuration(200);
		activity.cursorImage.startAnimation(animation);
	}
}
