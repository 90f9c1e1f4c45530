/*
 * Jumps the merchant list to the section for the touched letter. Only the first character of the
 * letter string is used.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.sortlistview.LetterChangeListener;

class SectionScrollListener implements LetterChangeListener {

	final Tab_Proxypay_Activity activity;

	SectionScrollListener(final Tab_Proxypay_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onLetterChanged(String s) {
		int i = activity.adapter.getPositionForSection(s.charAt(0));
		// A position of -1 leaves the list where it is.
		if (i != -1) {
			activity.contactList.setSelection(i);
		}
	}
}
