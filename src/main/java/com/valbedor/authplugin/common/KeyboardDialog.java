/*
 * A bottom-anchored dialog that collects characters in its own buffer and writes them to a target
 * view only when enter is pressed. PluginUtil.showKeyboard builds it, and the constructor wires
 * the fixed buttons and shows the number keys. showKeys swaps key layouts into ll_keyboard and
 * registers this dialog on every Button in them, and onClick dispatches by resolved id. Every id
 * and layout is looked up by name under PluginUtil.resPackage, so that must be set first.
 */
package com.valbedor.authplugin.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbedor.authplugin.core.ActivityState;

/**
 * 插件自带的密码键盘（布局valbedor_keyboard_dialog，按键布局valbedor_keyboard_num/letter/symbol）。
 * 输入内容只显示为掩码，按确定后写入目标控件。
 */
class KeyboardDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {

	/**
	 * updateSymbols reads 16 entries from the current page, so each row must keep exactly 16.
	 */
	private static final String[][] SYMBOLS = {
			{ "!", "@", "#", "$", "%", "^", "&", "*", "(", ")", "-", "_", "+", "=", "/", "?" },
			{ "[", "]", "{", "}", "<", ">", ",", ".", ":", ";", "'", "\"", "\\", "|", "~", "`" } };

	private final Activity activity;
	private final View target;
	private final int maxLen;
	private final boolean letterEnabled;
	private final View nextView;
	private final DialogInterface.OnDismissListener dismissListener;

	/**
	 * The real input; inputWindow only mirrors it, and it survives layout switches.
	 */
	private final StringBuilder input = new StringBuilder();
	private EditText inputWindow;
	private LinearLayout keyboard;
	/**
	 * Kept across layout switches, so returning to letters or symbols shows the last case or page.
	 */
	private boolean upperCase = false;
	private int symbolPage = 0;

	KeyboardDialog(Activity activity, int styleRes, int layoutRes, View target, int maxLen,
			boolean letterEnabled, View nextView, DialogInterface.OnDismissListener dismissListener,
			String title) {
		super(activity, styleRes);
		this.activity = activity;
		this.target = target;
		this.maxLen = maxLen;
		this.letterEnabled = letterEnabled;
		this.nextView = nextView;
		this.dismissListener = dismissListener;

		setContentView(layoutRes);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		// Registering itself makes onDismiss run on every close, whether by close button, enter or
		// back key.
		setOnDismissListener(this);

		inputWindow = (EditText) findViewById(id("et_psw_window"));
		inputWindow.setHint(title);
		// The hint stays readable while typed characters appear masked.
		inputWindow.setTransformationMethod(PasswordTransformationMethod.getInstance());
		keyboard = (LinearLayout) findViewById(id("ll_keyboard"));

		findViewById(id("xx")).setOnClickListener(this);
		findViewById(id("btn_num")).setOnClickListener(this);
		findViewById(id("btn_letter")).setOnClickListener(this);
		findViewById(id("btn_symbol")).setOnClickListener(this);
		findViewById(id("btn_enter")).setOnClickListener(this);
		// onClick also checks letterEnabled before switching, so the letter and symbol layouts are
		// never shown when it is false.
		if (!letterEnabled) {
			findViewById(id("btn_letter")).setVisibility(View.GONE);
			findViewById(id("btn_symbol")).setVisibility(View.GONE);
		}
		showKeys("valbedor_keyboard_num");
	}

	private static int id(String name) {
		// Gives 0 when the name is not found, as getResId does.
		return PluginUtil.getResId(PluginUtil.resPackage, "id", name);
	}

	private Button key(String name) {
		// Searches only the layout currently inside ll_keyboard, so updateLetters and
		// updateSymbols run only while their own layout is shown.
		return (Button) keyboard.findViewById(id(name));
	}

	/**
	 * 在ll_keyboard中换上一组按键，并给每个按键设置监听。
	 */
	private void showKeys(String layoutName) {
		// Old keys are removed first so layouts do not stack; inflating with attachToRoot true
		// adds the new keys straight into ll_keyboard.
		keyboard.removeAllViews();
		activity.getLayoutInflater().inflate(PluginUtil.getResId(PluginUtil.resPackage, "layout", layoutName), keyboard, true);
		// Freshly inflated buttons have no listener until this runs.
		bindKeys(keyboard);
		if (layoutName.endsWith("letter"))
			updateLetters();
		else if (layoutName.endsWith("symbol"))
			updateSymbols();
	}

	private void bindKeys(View view) {
		if (view instanceof Button) {
			view.setOnClickListener(this);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				bindKeys(group.getChildAt(i));
		}
	}

	private void updateLetters() {
		for (char c = 'A'; c <= 'Z'; c++) {
			String s = String.valueOf(c);
			// Expects buttons btn_keyA to btn_keyZ; the label is what append adds, so this toggle
			// also decides the case of typed letters.
			key("btn_key" + s).setText(upperCase ? s : s.toLowerCase());
		}
	}

	private void updateSymbols() {
		for (int i = 0; i < 16; i++)
			key("btn_symbol_" + i).setText(SYMBOLS[symbolPage][i]);
	}

	private void append(CharSequence c) {
		// Keys pressed at maxLen are ignored, and a maxLen of 0 or less accepts nothing.
		if (input.length() < maxLen) {
			input.append(c);
			inputWindow.setText(input.toString());
		}
	}

	private void backspace() {
		if (input.length() > 0) {
			input.deleteCharAt(input.length() - 1);
			inputWindow.setText(input.toString());
		}
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		// Closes without touching target, discarding the input.
		if (vid == id("xx")) {
			dismiss();
		} else if (vid == id("btn_enter")) {
			// A null target, or one that is not a TextView, gets nothing, though the dialog still
			// closes.
			if (target instanceof TextView) {
				((TextView) target).setTransformationMethod(PasswordTransformationMethod.getInstance());
				((TextView) target).setText(input.toString());
			}
			if (nextView != null)
				nextView.requestFocus();
			dismiss();
		} else if (vid == id("btn_num")) {
			showKeys("valbedor_keyboard_num");
		} else if (vid == id("btn_letter") && letterEnabled) {
			showKeys("valbedor_keyboard_letter");
		} else if (vid == id("btn_symbol") && letterEnabled) {
			showKeys("valbedor_keyboard_symbol");
		} else if (vid == id("btn_backspace") || vid == id("btn_letter_backspace") || vid == id("btn_symbol_backspace")) {
			backspace();
		} else if (vid == id("btn_letter_size")) {
			upperCase = !upperCase;
			updateLetters();
		} else if (vid == id("btn_symbol_change")) {
			// Flips between page 0 and page 1.
			symbolPage = 1 - symbolPage;
			updateSymbols();
		} else if (v instanceof Button) {
			// 数字、字母、符号键：按键上的文字即输入的字符
			append(((Button) v).getText());
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Cleared on every close; setting it true is left to the caller before showing.
		ActivityState.keyboardOpen = false;
		if (dismissListener != null)
			dismissListener.onDismiss(dialog);
	}
}
