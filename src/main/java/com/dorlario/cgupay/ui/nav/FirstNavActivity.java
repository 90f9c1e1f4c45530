/*
 * First-run guide screen: a ScrollLayout holds the pages, and indicatorLayout holds one ImageView
 * dot per page, matched by index. The layout calls onPageChanged when the shown page changes,
 * which moves the disabled state marking the current page from the old dot to the new one. The
 * next button is handled by FirstNavClickListener, which uses saveConfig to record that the guide
 * has been seen.
 */
package com.dorlario.cgupay.ui.nav;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlario.cgupay.R;

public class FirstNavActivity extends Activity implements
		PageChangeListener {
	
	ScrollLayout scrollLayout;
	/**
	 * A disabled dot marks the current page; every other dot stays enabled.
	 */
	private ImageView[] indicators;
	LinearLayout indicatorLayout;
	private int pageCount;
	
	private int currentPage;

	private Button nextButton;
	
	private View.OnClickListener clickListener = new FirstNavClickListener(this);

	
    private void initViews() {
    	scrollLayout = (ScrollLayout) findViewById(R.id.scrolllayout);
    	indicatorLayout = (LinearLayout) findViewById(R.id.layout_indicator);
    
    	nextButton = (Button)findViewById(R.id.btn_next);
    	nextButton.setOnClickListener(clickListener);
    	
    	// indicatorLayout needs at least as many children as there are pages, or getChildAt
    	// returns null and setEnabled throws; with zero pages, indicators[0] throws
    	// ArrayIndexOutOfBoundsException.
    	pageCount = scrollLayout.getChildCount();
    	indicators = new ImageView[pageCount];
    	for (int i = 0; i < pageCount; i++) {
    		indicators[i] = (ImageView) indicatorLayout.getChildAt(i);
    		indicators[i].setEnabled(true);
    		indicators[i].setTag(i);
    	}
    	currentPage = 0;
    	indicators[currentPage].setEnabled(false);
    	
    	scrollLayout.setPageChangeListener(this);
    }
	
    private void setCurrentPage(int page) {
    	// Out-of-range pages and repeats of the current page are ignored, so with 3 pages a call
    	// with 3 or -1 changes nothing.
    	if (page < 0 || page > pageCount - 1 || currentPage == page) {
    		return;
    	}
    	indicators[currentPage].setEnabled(true);
    	indicators[page].setEnabled(false);
    	currentPage = page;
    }

	@Override
	public void onPageChanged(int page) {
		setCurrentPage(page);
	}
	
	public void saveConfig(String FILE_NAME, String key, String value) {
		SharedPreferences preferences = this.getSharedPreferences(FILE_NAME,
				MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		// commit writes the value synchronously on the calling thread before returning.
		editor.commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_nav_layout);
		// initViews must run after setContentView, because it looks up views in that layout.
		initViews();	
	}
}
