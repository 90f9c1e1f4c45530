/*
 * Small replacement for the SlidingMenu library's view (the library is not served from a public
 * Maven repository). Written from this project's callers: a menu view lies behind the content
 * view; opening the menu slides the content to the right by the menu's width. Only the members
 * the project calls are here, plus showMenu/showContent/isMenuShowing behind toggle.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	/** 菜单在左侧 */
	public static final int LEFT = 0;
	/** 只能从边缘拖出菜单 */
	public static final int TOUCHMODE_MARGIN = 0;
	/** 全屏均可拖出菜单 */
	public static final int TOUCHMODE_FULLSCREEN = 1;
	/** 不能拖出菜单 */
	public static final int TOUCHMODE_NONE = 2;

	private final FrameLayout behind;
	private final FrameLayout above;
	private final int touchSlop;
	private int mode = LEFT;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private int behindOffset;
	private int behindWidth = -1;
	private final int marginWidth;
	private boolean menuShowing;
	private float downX;
	private boolean dragging;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		above = new FrameLayout(context);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		marginWidth = (int) (48 * getResources().getDisplayMetrics().density);
		behind.setVisibility(View.INVISIBLE);
	}

	/** 设置菜单视图 */
	public void setMenu(View view) {
		behind.removeAllViews();
		behind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** 设置内容视图 */
	public void setContent(View view, android.view.ViewGroup.LayoutParams params) {
		above.removeAllViews();
		above.addView(view, params);
	}

	/**
	 * Only LEFT is acted on here. The menu is always laid out at the left edge, and canDrag
	 * refuses every other mode, while the library can also put the menu on the right or on both
	 * sides.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setTouchModeAbove(int touchModeAbove) {
		this.touchModeAbove = touchModeAbove;
	}

	/** 内容视图投在菜单上的阴影 */
	public void setShadowWidthRes(int resId) {
		// The width is used as the content's elevation, where the library draws a shadow drawable
		// of that width beside the content.
		above.setElevation(getResources().getDimensionPixelSize(resId));
	}

	/** 菜单打开后内容露出的宽度 */
	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		behindWidth = -1;
		requestLayout();
	}

	/** 菜单宽度 */
	public void setBehindWidth(int width) {
		behindWidth = width;
		requestLayout();
	}

	/** 本替身开关菜单不做动画，渐变程度不起作用 */
	public void setFadeDegree(float fadeDegree) {
	}

	/** 本替身开关菜单不做动画，菜单视差不起作用 */
	public void setBehindScrollScale(float scale) {
	}

	private int getMenuWidth() {
		int width = behindWidth >= 0 ? behindWidth : getWidth() - behindOffset;
		return Math.max(width, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = behindWidth >= 0 ? behindWidth : getMeasuredWidth() - behindOffset;
		behind.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		behind.layout(0, 0, behind.getMeasuredWidth(), b - t);
		above.setTranslationX(menuShowing ? getMenuWidth() : 0);
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	/** 打开菜单 */
	public void showMenu() {
		menuShowing = true;
		behind.setVisibility(View.VISIBLE);
		above.setTranslationX(getMenuWidth());
	}

	/** 关闭菜单，显示内容 */
	public void showContent() {
		menuShowing = false;
		above.setTranslationX(0);
		behind.setVisibility(View.INVISIBLE);
	}

	/** 打开或关闭菜单 */
	public void toggle() {
		if (menuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	/** 菜单打开时点内容区关闭菜单；按触摸模式横向拖动打开/关闭菜单 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			dragging = false;
			return menuShowing && downX >= getMenuWidth();
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			if (Math.abs(dx) > touchSlop && canDrag(dx)) {
				dragging = true;
			}
			return dragging;
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			return true;
		// Unlike the library, the content does not follow the finger while dragging. On release,
		// only the drag's direction decides whether the menu opens or closes, with no fling-speed
		// or distance check.
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = canDrag(ev.getX() - downX);
			}
			return true;
		case MotionEvent.ACTION_UP:
			float dx = ev.getX() - downX;
			if (dragging) {
				if (dx > 0) {
					showMenu();
				} else {
					showContent();
				}
			} else if (menuShowing) {
				showContent();
			}
			dragging = false;
			return true;
		default:
			return super.onTouchEvent(ev);
		}
	}

	private boolean canDrag(float dx) {
		if (menuShowing) {
			return dx < 0;
		}
		if (mode != LEFT || dx <= 0 || touchModeAbove == TOUCHMODE_NONE) {
			return false;
		}
		return touchModeAbove == TOUCHMODE_FULLSCREEN || downX <= marginWidth;
	}
}
