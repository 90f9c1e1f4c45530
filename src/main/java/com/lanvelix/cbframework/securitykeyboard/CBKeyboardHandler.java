/*
 * Connects EditText fields to secure keyboards. Each registered field gets a bean, keyed by its
 * view id, that holds its keyboard and options. A touch picks the active bean and dismisses the
 * previous one's keyboard. On finger-up it builds a fresh keyboard, clears the field and shows it,
 * scrolling the layout inside an optional ScrollView so the field sits above the keyboard.
 * FocusChangeListener and EditTextKeyboardListener call back into adjustScroll, hideSoftInput and
 * dismissKeyboard.
 */
package com.lanvelix.cbframework.securitykeyboard;

import android.app.Activity;
import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;

import com.lanvelix.cbframework.CBFramework;
import com.lanvelix.cbframework.CBParamaters;

import java.util.HashMap;
import java.util.Map;

public class CBKeyboardHandler implements View.OnTouchListener {


	private int scrollViewId;
	private Context mContext;

	/**
	 * Keyed by the decimal string of a view id, so int lookups convert with id + ""; a second
	 * registration of the same id is ignored, even with different options.
	 */
	private Map beans = new HashMap();

	/**
	 * Starts as an empty bean without a field, so the first touch dismisses nothing and
	 * hideKeyboard finds no keyboard until a field is touched.
	 */
	private CBKeyboardHandler$keyboardBean activeBean = new CBKeyboardHandler$keyboardBean(this);

	public CBKeyboardHandler(Context context, EditText editText, int scrollviewId) {
		this.mContext = context;
		this.scrollViewId = scrollviewId;

		setEditText(editText);
	}

	public CBKeyboardHandler(Context context, boolean isRandomKeyboard) {
		this.mContext = context;
		setRandomKeyboard(isRandomKeyboard);
	}

	private CBKeyboardHandler$keyboardBean newBean() {
		CBKeyboardHandler$keyboardBean bean = new CBKeyboardHandler$keyboardBean(this);
		bean.mContext = mContext;

		// scrollViewId is read here, at registration, so setScrollviewId only affects fields
		// registered afterwards. A positive id requires mContext to be an Activity whose layout
		// holds a ScrollView with that id, and that ScrollView's first child is what gets
		// scrolled.
		if (scrollViewId > 0) {
			bean.scrollView = (ScrollView) ((Activity) mContext)
					.findViewById(scrollViewId);
			bean.mLayout = (ViewGroup) bean.scrollView.getChildAt(0);
		}
		return bean;
	}

	private CBKeyboardHandler$keyboardBean findBean(int id) {
		CBKeyboardHandler$keyboardBean bean = null;
		if (beans != null && beans.size() > 0) {
			bean = (CBKeyboardHandler$keyboardBean) beans.get(id + "");
		}
		return bean;
	}

	private int computeScrollOffset(int editTxtLocAtScreen, int editTxtHeight,
			int viewTop) {
		int scroll = 0;
		// Scrolls by how far the field's bottom lies below the keyboard top: a top of 1100 and a
		// height of 100 against a keyboard top of 1152 give 1200 - 1152 = 48; a field ending at or
		// above 1152 gives 0.
		if (viewTop < (editTxtLocAtScreen + editTxtHeight)) {
			scroll = (editTxtLocAtScreen + editTxtHeight) - viewTop;
		}
		return scroll;
	}

	private CBKeyboardHandler$keyboardBean bindEditText(EditText editText, int kbType,
			int maxLength, boolean isHide, boolean isSound) {
		CBKeyboardHandler$keyboardBean bean = newBean();
		bean.mEditText = editText;
		bean.kbType = kbType;
		bean.maxLength = maxLength;
		bean.isHide = isHide;
		bean.isSound = isSound;

		attachListeners(bean);
		// A keyboard is built at registration, and onTouch rebuilds it whenever it is hidden.
		createKeyboard(bean);

		return bean;
	}

	private void attachListeners(CBKeyboardHandler$keyboardBean bean) {
		bean.mEditText.setOnTouchListener(this);
		bean.mEditText.setOnFocusChangeListener(new FocusChangeListener(this,
				bean));
	}

	private void setRandomKeyboard(boolean isRandomKeyboard) {
		CBParamaters.isRandomKeyboard = isRandomKeyboard;
	}

	final void adjustScroll(boolean b, CBKeyboardHandler$keyboardBean bean) {
		if (bean.mLayout == null) {
			return;
		}
		if (b) {
			int edittextHeight = bean.mEditText.getHeight();
			int viewHeight = bean.keyboardView.getViewHeight();

			// The keyboard top in screen pixels, using the height the keyboard recorded;
			// getLocationOnScreen puts the field in the same screen coordinates.
			int viewTop = CBParamaters.SCREEN_HEIGHT - viewHeight;

			int[] location = new int[2];
			bean.mEditText.getLocationOnScreen(location);
			int editTextLocAtScreen = location[1];

			bean.translate = computeScrollOffset(editTextLocAtScreen,
					edittextHeight, viewTop);
			if (bean.translate != 0) {
				// scrollTo is absolute, so repeated calls with the same offset do not add up.
				bean.mLayout.scrollTo(0, bean.translate);
			}

		} else {

			// Restores only when an offset was applied, then clears it so that a second call does
			// nothing.
			if (bean.translate != 0) {
				bean.mLayout.scrollTo(0, 0);
				bean.translate = 0;
			}

		}
	}

	final void hideSoftInput(CBKeyboardHandler$keyboardBean bean) {
		InputMethodManager imm = (InputMethodManager) bean.mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the system soft keyboard for the field's window so it does not cover the secure
		// one.
		imm.hideSoftInputFromWindow(bean.mEditText.getWindowToken(), 0);
	}

	private void showKeyboard(CBKeyboardHandler$keyboardBean bean) {
		// Callers pass activeBean, so this hides the soft keyboard for the same field being shown.
		hideSoftInput(activeBean);
		bean.showKb = true;
		bean.keyboardView.show();
		adjustScroll(true, bean);
	}

	private void createKeyboard(CBKeyboardHandler$keyboardBean bean) {

		// Each call replaces the bean's keyboard with a new one from CBFramework; the listener is
		// bound to this bean so that events update its field.
		bean.keyboardView = CBFramework.getInstance().getSecurityKeyboard(
				bean.kbType, bean.maxLength, bean.isHide, bean.isSound);
		bean.keyboardView
				.setEventListener(new EditTextKeyboardListener(this, bean));

	}

	final void dismissKeyboard(CBKeyboardHandler$keyboardBean bean) {
		bean.showKb = false;
		// The scroll is undone before the keyboard hides.
		adjustScroll(false, bean);
		
		if (bean.keyboardView != null) {
			bean.keyboardView.hide();
		}
	}

	public void setEditText(EditText editText) {
		String id = editText.getId() + "";
		
		// Ids that are already registered are ignored; the defaults are type 0, length 0, no
		// hiding and no sound.
		if (beans.get(id)==null) {
			CBKeyboardHandler$keyboardBean bean = bindEditText(editText, 0, 0, false, false);
			beans.put(id, bean);
		}

	}

	public void setEditText(EditText editText, int kbType, int maxLength,
			boolean isHide, boolean isSound) {
		
		String id = editText.getId() + "";
		
		if (beans.get(id)==null) {
			CBKeyboardHandler$keyboardBean bean = bindEditText(editText, kbType, maxLength,
					isHide, isSound);
			beans.put(id, bean);
		}
		
	}

	public void setKeyboardType(int id, String type) {
		CBKeyboardHandler$keyboardBean bean = findBean(id);
		if (bean != null) {
			bean.keyboardView.setKeyboardType(type);
		}
	}

	public void setMax(int id, int max) {
		CBKeyboardHandler$keyboardBean bean = findBean(id);
		if (bean != null) {
			bean.keyboardView.setInputText(max);
		}
	}

	public void setScrollviewId(int id) {
		scrollViewId = id;
	}

	public void clearKeyboard() {
		if (beans != null && beans.size() > 0) {
			// Hides the active keyboard first, while beans are still registered, because
			// hideKeyboard does nothing once the map is empty.
			hideKeyboard();
			beans.clear();
		}
	}

	public int getSumChar(int id) {
		CBKeyboardHandler$keyboardBean bean = findBean(id);

		if (bean != null) {
			return bean.keyboardView.getSumChar();
		}
		return 0;
	}

	public int getSumNumber(int id) {
		CBKeyboardHandler$keyboardBean bean = findBean(id);

		if (bean != null) {
			return bean.keyboardView.getSumNumber();
		}
		return 0;
	}

	public int getTextLength(int id) {
		CBKeyboardHandler$keyboardBean bean = findBean(id);
		int length = 0;

		if (bean != null) {
			length = bean.keyboardView.getInputLength();
		}
		return length;
	}

	public void hideKeyboard() {

		if (beans != null && beans.size() > 0) {
			if (activeBean!=null&&activeBean.keyboardView != null) {
				activeBean.keyboardView.hide();
			}
		}
	}

	public void hidePlain(int id, boolean flag) {
		CBKeyboardHandler$keyboardBean bean = findBean(id);
		if (bean != null) {
			bean.keyboardView.hidePlain(flag);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Touching any other view, registered or not, dismisses the keyboard of the previously
		// active field.
		if (activeBean != null && activeBean.mEditText != null
				&& v.getId() != activeBean.mEditText.getId()) {
			dismissKeyboard(activeBean);
		}
		
		if(beans.get(v.getId()+"")!=null){
			activeBean = (CBKeyboardHandler$keyboardBean) beans.get(v.getId() + "");

			if (v.getId() == activeBean.mEditText.getId()) {

				Layout layout = activeBean.mEditText.getLayout();

				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					activeBean.mEditText.setCursorVisible(true);

				} else if (event.getAction() == MotionEvent.ACTION_UP) {

					// With text present and the keyboard already up, returning false passes the
					// touch to the EditText's own handling.
					if (!TextUtils.isEmpty(activeBean.mEditText.getText()
							.toString())) {
						if (activeBean.keyboardView != null && activeBean.keyboardView.isVisibility()) {

							return false;
						}
					}

					// Showing again builds a new keyboard and clears the field, so earlier input
					// is discarded and the field matches the empty keyboard.
					if (activeBean.keyboardView == null
							|| !activeBean.keyboardView.isVisibility()) {

						createKeyboard(activeBean);
						activeBean.mEditText.setText("");
						activeBean.mEditText.setFocusable(true);
						activeBean.mEditText.requestFocus();
						showKeyboard(activeBean);

						if (activeBean.mEditText.getText().toString().length() > 0) {
							int index = layout.getOffsetForHorizontal(layout.getLineForVertical(activeBean.mEditText.
											getScrollY() + (int) event.getY()),(int) event.getX());
							Selection.setSelection(
									activeBean.mEditText.getEditableText(),
									index);
						}

					}

				}

				// Consuming the event keeps the EditText's own onTouchEvent from running for
				// registered fields.
				return true;
			}
		}

		return false;

	}
}
