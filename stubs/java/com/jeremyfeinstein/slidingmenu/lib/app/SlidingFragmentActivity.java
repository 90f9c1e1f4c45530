/*
 * Small replacement for the SlidingMenu library's fragment activity (the library is not served
 * from a public Maven repository), on ActionBarSherlock's SherlockFragmentActivity. Written from
 * this project's callers: the layout given to setContentView goes above the menu, the one given
 * to setBehindContentView behind it.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends SherlockFragmentActivity {

	private SlidingMenu slidingMenu;
	private boolean attached;

	public SlidingMenu getSlidingMenu() {
		if (slidingMenu == null) {
			slidingMenu = new SlidingMenu(this);
		}
		return slidingMenu;
	}

	/** 把侧滑视图放进窗口（只一次） */
	private void attach() {
		if (!attached) {
			attached = true;
			super.setContentView(getSlidingMenu(), new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View view, LayoutParams params) {
		getSlidingMenu().setContent(view, params);
		attach();
	}

	/** 设置菜单布局 */
	public void setBehindContentView(int layoutResID) {
		getSlidingMenu().setMenu(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		attach();
	}

	/**
	 * 布局里的 fragment 标签交给支持库创建：新系统的 Activity 会把它当原生 Fragment 处理，
	 * 而本项目的 Fragment 都是支持库的。
	 */
	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		if ("fragment".equals(name)) {
			return onCreateView(name, context, attrs);
		}
		return super.onCreateView(parent, name, context, attrs);
	}

	/** 打开或关闭菜单 */
	public void toggle() {
		getSlidingMenu().toggle();
	}
}
