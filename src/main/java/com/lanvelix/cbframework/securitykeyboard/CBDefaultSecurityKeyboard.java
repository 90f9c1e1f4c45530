/*
 * Hosts a SecurityKeyboardView in its own window, added through WindowManager and pinned to the
 * bottom of the screen. Construction records the screen size in the shared CBParamaters fields,
 * sizes the keyboard area and attaches the view. The other methods forward to the view and mostly
 * return a default when it is null. The listener is passed to the view on each show rather than
 * when it is set, so setEventListener takes effect at the next show call.
 */
package com.lanvelix.cbframework.securitykeyboard;

import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

import com.lanvelix.cbframework.CBParamaters;

public class CBDefaultSecurityKeyboard implements CBSecurityKeyboard {

	private CBSecurityKeyboardListener eventListener;
	/**
	 * Type names passed to setKeyboardType.
	 */
	public static String KEYBOARD_TYPE_NUMBER = "number";
	public static String KEYBOARD_TYPE_CHAR = "char";
	public static String KEYBOARD_TYPE_ALL = "all";
	private SecurityKeyboardView keyboardView;
	private Application application;
	private String encryptKey;

	private int viewHeight;

	public CBDefaultSecurityKeyboard(Application application,
			String encryptKey, int type, int maxLength, boolean isHide,
			boolean isSound) {
		this.application = application;
		this.encryptKey = encryptKey;

		init(type, maxLength, isHide, isSound);
	}

	/**
	 * Leaves encryptKey null, so init sets no encryption key on the view.
	 */
	public CBDefaultSecurityKeyboard(Application application, int kbType,
			int maxLength, boolean isHide, boolean isSound) {
		this.application = application;
		this.init(kbType, maxLength, isHide, isSound);
	}

	private void init(int type, int maxLength, boolean isHide, boolean isSound) {

		WindowManager wm = (WindowManager) application
				.getSystemService(Context.WINDOW_SERVICE);

		// These are static screen sizes shared with other classes; CBKeyboardHandler.adjustScroll
		// reads SCREEN_HEIGHT to find the keyboard top, so they hold real values only once a
		// keyboard has been built.
		CBParamaters.SCREEN_WIDTH = wm.getDefaultDisplay().getWidth();
		CBParamaters.SCREEN_HEIGHT = wm.getDefaultDisplay().getHeight();

		 // Four tenths of the screen height, dividing first: 1920 gives 192 * 4 = 768, and 1925
		 // also gives 768 because the remainder is dropped.
		 viewHeight = (wm.getDefaultDisplay().getHeight() / 10)*4;

		keyboardView = new SecurityKeyboardView(application, type, maxLength,
				isHide, isSound);

		if (encryptKey != null && encryptKey.length() > 0) {
			keyboardView.setEncryptKey(encryptKey);
		}

		keyboardView.initHideKeyboard();

		((WindowManager) application.getSystemService(Context.WINDOW_SERVICE))
				.addView(keyboardView, getWindowParams());
	}

	public int getViewHeight() {
		return viewHeight;
	}

	public WindowManager.LayoutParams getWindowParams() {
		// A full-width, content-height window at the bottom; FLAG_NOT_TOUCH_MODAL lets touches
		// outside the keyboard window pass to the windows behind it, such as the activity holding
		// the field.
		WindowManager.LayoutParams khwindowParams = new WindowManager.LayoutParams();
		khwindowParams.width = WindowManager.LayoutParams.FILL_PARENT;
		khwindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
	
		  khwindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;  
		khwindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		khwindowParams.gravity = android.view.Gravity.BOTTOM;
		khwindowParams.alpha = 1.0f;
		khwindowParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		khwindowParams.format = PixelFormat.RGBA_8888;
		return khwindowParams;

	}

	@Override
	public void setEventListener(CBSecurityKeyboardListener eventListener) {
		this.eventListener = eventListener;
	}

	@Override
	public void hide() {
		if (keyboardView != null) {
			keyboardView.hide();
		}
	}

	@Override
	public boolean isVisibility() {
		// True only when a view exists and is VISIBLE; with no view the keyboard counts as hidden.
		boolean result = false;

		if (keyboardView != null) {
			if (keyboardView.getVisibility() == View.GONE
					|| keyboardView.getVisibility() == View.INVISIBLE) {
				result = false;
			} else {
				result = true;
			}
		}
		return result;
	}

	@Override
	public void show() {
		keyboardView.show();
		 keyboardView.setEventListener(eventListener);
	}

	public String getInput() {
		if (keyboardView == null) {
			return null;
		}
		return keyboardView.getInput();
	}

	@Override
	public void setInputText(int length) {
		if (keyboardView != null) {
			keyboardView.setInputText(length);
		}
	}

	@Override
	public boolean getHide() {
		if (keyboardView != null) {
			return keyboardView.isHide();
		}
		// With no view, the keyboard reports itself hidden.
		return true;
	}

	@Override
	public CBSecurityKeyboard getView() {
		return null;
	}

	@Override
	public int getInputLength() {
		if (keyboardView != null) {
			return keyboardView.getInputLength();
		}
		return 0;
	}

	@Override
	public void hidePlain(boolean isPlain) {
		if (keyboardView != null) {
			keyboardView.hidePlain(isPlain);
		}
	}

	@Override
	public void setKeyboardType(String type) {
		// A null or empty type keeps the current layout.
		if (type != null && type.length() > 0) {
			keyboardView.setKbType(type);
		}
	}

	@Override
	public int getSumChar() {
		if (keyboardView != null) {
			return keyboardView.getSumChar();
		}
		return 0;
	}

	@Override
	public int getSumNumber() {
		if (keyboardView != null) {
			return keyboardView.getSumNumber();
		}
		return 0;
	}

}
