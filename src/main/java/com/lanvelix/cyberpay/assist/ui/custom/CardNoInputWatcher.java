/*
 * Regroups the field after each edit. It counts non-space characters before the cursor, strips the
 * spaces and inserts one before every fourth character. It writes back only when the text changed,
 * then puts the cursor after the same character.
 */
package com.lanvelix.cyberpay.assist.ui.custom;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 银行卡号输入格式化:每4位加一个空格,如"6222 0000 1234 5678"。
 * 取值时调用方自行去掉空格。
 */
public class CardNoInputWatcher implements TextWatcher
{
	private EditText editText;

	// 正在格式化时不再处理本类自己引起的变化
	private boolean formatting = false;

	public CardNoInputWatcher(EditText editText)
	{
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// s.replace below fires afterTextChanged again, and this flag makes that nested call
		// return at once.
		if (formatting)
			return;
		String text = s.toString();
		// 光标前的卡号位数(不含空格)
		int cursor = editText.getSelectionEnd();
		int digitsBefore = 0;
		for (int i = 0; i < cursor && i < text.length(); i++)
		{
			if (text.charAt(i) != ' ')
				digitsBefore++;
		}

		String cardNo = text.replaceAll(" ", "");
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < cardNo.length(); i++)
		{
			if (i > 0 && i % 4 == 0)
				sb.append(' ');
			sb.append(cardNo.charAt(i));
		}
		String formatted = sb.toString();
		if (!formatted.equals(text))
		{
			formatting = true;
			s.replace(0, s.length(), formatted);
			formatting = false;
			// 光标放回原来那一位数字之后
			int position = digitsBefore + (digitsBefore > 0 ? (digitsBefore - 1) / 4 : 0);
			editText.setSelection(Math.min(position, s.length()));
		}
	}
}
