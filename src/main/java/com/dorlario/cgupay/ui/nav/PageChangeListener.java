/*
 * Receives the index of the page now shown from a layout registered through setPageChangeListener,
 * as ScrollLayout does for FirstNavActivity.
 */
package com.dorlario.cgupay.ui.nav;

public interface PageChangeListener {
	
	public void onPageChanged(int cur);
	
}
