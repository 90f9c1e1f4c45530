/*
 * Runs after the content request, whatever its result. It stores the app's content list, titles
 * the screen from the first item, measures the screen and fills in the content, so the list must
 * hold at least one item.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.BooleanCallback;
import com.dorlario.cgupay.model.ContentItem;

class RegisterSignContentLoadCallback implements BooleanCallback {

	final RegisterSignContentActivity activity;
	RegisterSignContentLoadCallback(RegisterSignContentActivity act){
		this.activity = act;
	}

	@Override
	public void onResult(Boolean result) {
		activity.contents = activity.app.getContentList();
		activity.getTitleFragment().setTitle(((ContentItem) activity.contents.get(0)).getTitle());
		activity.initScreenWidth();
		
		activity.initData();
	}}
