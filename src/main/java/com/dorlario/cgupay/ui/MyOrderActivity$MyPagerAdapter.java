/*
 * Serves a fixed list of already built Views to a ViewPager, with each page's key object being the
 * View itself. instantiateItem adds the View for a position and returns it, destroyItem removes
 * it, and isViewFromObject matches by identity.
 */
package com.dorlario.cgupay.ui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class MyOrderActivity$MyPagerAdapter extends PagerAdapter {

	final MyOrderActivity activity;
	public List pageViews;

	public MyOrderActivity$MyPagerAdapter(MyOrderActivity activity, List pageViews) {
		super();
		this.activity = activity;
		this.pageViews = pageViews;
	}

	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView((View) pageViews.get(arg1));
	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public Object instantiateItem(View arg0, int arg1) {
		((ViewPager) arg0).addView((View) pageViews.get(arg1), 0);
		// Returning the View as the key is what lets isViewFromObject compare with ==.
		return pageViews.get(arg1);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return (arg0 == arg1);
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		// Returning null saves no pager state, so restoreState has nothing to read.
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
	}
}
