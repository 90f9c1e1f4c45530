/*
 * letters holds 27 slots that onDraw stacks top to bottom in equal shares of the height,
 * highlighting index choose. dispatchTouchEvent maps the finger's y to a slot and calls the
 * listener and updates the hint only when the slot changes. On release it clears the highlight and
 * hides the hint. setTextView and setOnTouchingLetterChangedListener forward to the other two
 * setters.
 */
package com.dorlario.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧的字母索引条: A-Z and "#". Touching or dragging over it reports the letter under the finger
 * and shows it in the hint TextView until the finger is lifted.
 */
public class SideBar extends View {

	public static String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z", "#" };

	private LetterChangeListener listener;
	/** -1: no letter touched */
	private int choose = -1;
	private Paint paint = new Paint();
	private TextView hintView;

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setLetterHintView(TextView hintView) {
		this.hintView = hintView;
	}

	public void setTextView(TextView hintView) {
		setLetterHintView(hintView);
	}

	public void setOnLetterSelectedListener(LetterChangeListener listener) {
		this.listener = listener;
	}

	public void setOnTouchingLetterChangedListener(LetterChangeListener listener) {
		setOnLetterSelectedListener(listener);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Integer division: at height 810 each slot is 30 px, and any remainder stays empty at the
		// bottom.
		int singleHeight = height / letters.length;

		for (int i = 0; i < letters.length; i++) {
			paint.setColor(Color.rgb(33, 65, 98));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			// Text is two thirds of a slot but never under 10, e.g. 20 for a 30 px slot.
			paint.setTextSize(Math.max(singleHeight * 2 / 3, 10));
			// 选中的字母改变颜色
			if (i == choose) {
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setFakeBoldText(true);
			}
			float xPos = width / 2 - paint.measureText(letters[i]) / 2;
			// y is the text baseline at the bottom of slot i, e.g. 30 for the first letter with 30
			// px slots.
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(letters[i], xPos, yPos, paint);
			// reset clears the highlight color and fake bold so they do not carry to the next
			// letter, which is why every setting is applied again each pass.
			paint.reset();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldChoose = choose;
		// 点击y坐标所占总高度的比例*字母数组的长度就等于点击的字母的序号
		final int c = (int) (y / getHeight() * letters.length);

		switch (action) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackgroundColor(Color.TRANSPARENT);
			choose = -1;
			invalidate();
			if (hintView != null) {
				hintView.setVisibility(View.INVISIBLE);
			}
			break;

		default:
			setBackgroundColor(Color.parseColor("#40000000"));
			// Only a new slot triggers the listener and the hint, so dragging within one letter
			// reports it once.
			if (oldChoose != c && c >= 0 && c < letters.length) {
				if (listener != null) {
					listener.onLetterChanged(letters[c]);
				}
				if (hintView != null) {
					hintView.setText(letters[c]);
					hintView.setVisibility(View.VISIBLE);
				}
				choose = c;
				invalidate();
			}
			break;
		}
		// Consumes every event, so the bar keeps receiving the drag after the down.
		return true;
	}
}
