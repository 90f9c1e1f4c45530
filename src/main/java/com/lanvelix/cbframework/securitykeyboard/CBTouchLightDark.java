/*
 * Supplies a shared touch listener that darkens a view's background while it is pressed and clears
 * the tint on release or cancel. Views without a background are left untouched. It returns false
 * so the view's own click handling still runs.
 */
package com.lanvelix.cbframework.securitykeyboard;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * 按键按下时变暗,抬起时恢复;不消费事件,点击照常触发
 */
public class CBTouchLightDark
{
	/**
	 * 按下时叠加的半透明黑色
	 */
	private static final int DARK_COLOR = 0x40000000;

	public static View.OnTouchListener TouchDark = new View.OnTouchListener()
	{
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			Drawable background = v.getBackground();
			if(background != null)
			{
				switch(event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						// SRC_ATOP draws the translucent black only over the background's existing
						// pixels, so transparent areas stay clear.
						background.setColorFilter(DARK_COLOR, PorterDuff.Mode.SRC_ATOP);
						v.invalidate();
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						background.clearColorFilter();
						v.invalidate();
						break;
					default:
						break;
				}
			}
			return false;
		}
	};
}
