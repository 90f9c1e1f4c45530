/*
 * The clear icon is the right compound drawable. init captures it, or a platform delete icon, and
 * setClearIconVisible swaps it in or out while keeping the other three. The widget is its own
 * focus listener and text watcher, so focus changes and edits both re-check whether text exists.
 * onTouchEvent clears the field on a release inside the icon band and still passes the event to
 * EditText.
 */
package com.dorlario.sortlistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 带删除按钮的输入框: the clear icon on the right shows while the field has focus and text, and a
 * tap on it empties the field.
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

	private Drawable clearDrawable;
	private boolean hasFoucs;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		// 这里构造方法也很重要，不加这个很多属性不能再XML里面定义
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// 获取EditText的DrawableRight,假如没有设置就使用默认的图片
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null) {
			clearDrawable = getResources().getDrawable(android.R.drawable.ic_delete);
		}
		// setCompoundDrawables draws with the drawable's bounds as they are, so they are fixed
		// once at its intrinsic size.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
				clearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
		// The view registers itself; a later setOnFocusChangeListener from outside replaces this
		// listener and the icon stops following focus.
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	/**
	 * A touch released inside the icon's width at the right edge clears the text.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The right drawable is null whenever the icon is hidden, so a release there then does
		// nothing special.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			// The band spans the right padding area up to the inner padding edge; e.g. width 600,
			// total padding 80 and padding 10 accept x between 520 and 590, exclusive.
			boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
					&& (event.getX() < ((getWidth() - getPaddingRight())));
			if (touchable) {
				// Setting empty text fires onTextChanged, which hides the icon while focused.
				this.setText("");
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.hasFoucs = hasFocus;
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int count, int after) {
		// Edits made without focus, e.g. setText from code, leave the icon as it is.
		if (hasFoucs) {
			setClearIconVisible(s.length() > 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
