/*
 * Keeps the merchant list in step with the letter index bar, using only the first character of the
 * chosen letter string.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.sortlistview.LetterChangeListener;

class LetterSelectListener implements LetterChangeListener {

	final MerchQueryListActivity activity;

	LetterSelectListener(MerchQueryListActivity merchQueryListActivity) {
		activity = merchQueryListActivity;
	}

	@Override
	public void onLetterChanged(String s) {
		// 该字母首次出现的位置
		int position = activity.adapter.getPositionForSection(s.charAt(0));
		// -1 means no entry for that letter, and the list then stays where it is.
		if (position != -1) {
			activity.listView.setSelection(position);
		}
	}
}
