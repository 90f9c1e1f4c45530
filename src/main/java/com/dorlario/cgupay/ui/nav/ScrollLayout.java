/*
 * Pages are positioned by scrolling the container: page n starts at n times the width, and
 * curScreen holds the page last snapped to. While the finger moves, the view follows it without
 * passing the first or last page. On release, the fling speed or the half-way rule picks a page, a
 * Scroller animates there, and computeScroll advances it on each redraw. onInterceptTouchEvent
 * takes the gesture from the children once horizontal travel passes the touch slop, and it shares
 * lastMotionX with onTouchEvent.
 */
package com.dorlario.cgupay.ui.nav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 横向分页的滑动容器: every child is one full-size page, laid side by side. A swipe or fling moves
 * to the next or previous page and snaps; each new page is reported through PageChangeListener.
 */
public class ScrollLayout extends ViewGroup {

	/**
	 * Fling threshold in pixels per second, since velocity is computed over 1000 ms; slower
	 * releases fall back to snapToDestination.
	 */
	private static final int SNAP_VELOCITY = 600;
	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;

	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int curScreen;
	private int touchState = TOUCH_STATE_REST;
	/**
	 * Distance a finger must travel before a move counts as a swipe, scaled to the screen by
	 * ViewConfiguration.
	 */
	private int touchSlop;
	private float lastMotionX;
	private PageChangeListener pageChangeListener;

	public ScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		curScreen = 0;
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	public void setPageChangeListener(PageChangeListener listener) {
		this.pageChangeListener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childLeft = 0;
		final int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View childView = getChildAt(i);
			// GONE children get no slot; each visible child is placed right after the previous one
			// at its measured width, from top 0.
			if (childView.getVisibility() != View.GONE) {
				final int childWidth = childView.getMeasuredWidth();
				childView.layout(childLeft, 0, childLeft + childWidth,
						childView.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			// Each child is measured with the container's own specs, so with an exact width every
			// page is as wide as the container.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// Keeps the current page aligned after a size change, e.g. page 2 at width 720 scrolls to
		// 1440.
		scrollTo(curScreen * width, 0);
	}

	/**
	 * 根据当前位置决定滑到哪一页: the page that holds more than half of the screen.
	 */
	public void snapToDestination() {
		final int screenWidth = getWidth();
		// Before layout the width is 0 and the division below would fail, so nothing snaps.
		if (screenWidth == 0) {
			return;
		}
		// Adding half a width rounds to the nearest page: at width 1000, scrollX 1499 gives
		// (1499+500)/1000 = 1, and 1500 gives 2.
		final int destScreen = (getScrollX() + screenWidth / 2) / screenWidth;
		snapToScreen(destScreen);
	}

	public void snapToScreen(int whichScreen) {
		// Clamps to 0..count-1; with no children the min gives -1 and the max turns it into 0.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		if (getScrollX() != (whichScreen * getWidth())) {
			final int delta = whichScreen * getWidth() - getScrollX();
			// Duration is 2 ms per pixel, so a 540-pixel move takes 1080 ms; invalidate starts the
			// redraws that call computeScroll.
			scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
			invalidate();
		}
		// The listener fires as soon as the index changes, before the animation ends, and not at
		// all when snapping back to the same page.
		if (curScreen != whichScreen) {
			curScreen = whichScreen;
			if (pageChangeListener != null) {
				pageChangeListener.onPageChanged(curScreen);
			}
		}
	}

	@Override
	public void computeScroll() {
		// True while the animation runs; each frame scrolls to the new offset and asks for another
		// draw until the Scroller finishes.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// One tracker per gesture: obtained on the first event, then recycled and nulled on up or
		// cancel.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);

		final int action = event.getAction();
		final float x = event.getX();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// A touch-down stops a running snap, so the finger takes over from the current offset.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastMotionX = x;
			break;

		case MotionEvent.ACTION_MOVE:
			// A finger moving left gives a positive delta and scrolls forward, e.g. from x 300 to
			// 280 scrolls 20 pixels.
			int deltaX = (int) (lastMotionX - x);
			lastMotionX = x;
			// 不能滑出第一页和最后一页
			int maxScroll = (getChildCount() - 1) * getWidth();
			// maxScroll is the left edge of the last page; the target is clamped into
			// 0..maxScroll.
			int target = Math.max(0, Math.min(getScrollX() + deltaX, maxScroll));
			scrollTo(target, 0);
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			final VelocityTracker tracker = velocityTracker;
			// 1000 gives pixels per second; a positive velocityX means the finger moved right.
			tracker.computeCurrentVelocity(1000);
			int velocityX = (int) tracker.getXVelocity();

			// A fast fling moves one page only when that page exists; a fling past the first or
			// last page falls through to the half-way rule.
			if (velocityX > SNAP_VELOCITY && curScreen > 0) {
				// 向左滑: previous page
				snapToScreen(curScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY && curScreen < getChildCount() - 1) {
				// 向右滑: next page
				snapToScreen(curScreen + 1);
			} else {
				snapToDestination();
			}

			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			touchState = TOUCH_STATE_REST;
			break;
		}
		// Always consumes the event so the rest of the gesture keeps arriving here.
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		// Once a scroll has begun, later moves go straight to onTouchEvent without re-checking the
		// slop.
		if ((action == MotionEvent.ACTION_MOVE) && (touchState != TOUCH_STATE_REST)) {
			return true;
		}
		final float x = ev.getX();

		switch (action) {
		case MotionEvent.ACTION_MOVE:
			final int xDiff = (int) Math.abs(lastMotionX - x);
			if (xDiff > touchSlop) {
				touchState = TOUCH_STATE_SCROLLING;
			}
			break;

		case MotionEvent.ACTION_DOWN:
			lastMotionX = x;
			// A touch-down during a running animation is intercepted at once, so the user can
			// catch the moving page.
			touchState = scroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			touchState = TOUCH_STATE_REST;
			break;
		}
		// True takes the gesture from the children; taps and moves within the slop still reach
		// them.
		return touchState != TOUCH_STATE_REST;
	}
}
