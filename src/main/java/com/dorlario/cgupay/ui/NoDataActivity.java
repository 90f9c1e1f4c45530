/*
 * Shows a message screen: the title bar takes the "title" intent extra and gets a back button, and
 * the no_data_text view shows the "text" extra.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dorlario.cgupay.BaseActivity;
import com.dorlario.cgupay.R;

public class NoDataActivity extends BaseActivity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.no_data_activity);
		
		Intent intent = getIntent();
		// A missing extra yields null.
		String title = intent.getStringExtra("title");
		String text = intent.getStringExtra("text");
		
		getTitleFragment().setTitle(title);
		getTitleFragment().showBackButton();
		getSlidingMenu().setTouchModeAbove(2);
	
		
		TextView textView = (TextView)findViewById(R.id.no_data_text);
		textView.setText(text);
		
	}
}
