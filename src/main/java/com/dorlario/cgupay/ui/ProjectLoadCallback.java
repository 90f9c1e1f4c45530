/*
 * Runs once the content request returns, whatever the flag says. It stores the app's content list,
 * titles the screen with the first item, measures the screen width and loads the content.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.BooleanCallback;
import com.dorlario.cgupay.model.ContentItem;

class ProjectLoadCallback implements BooleanCallback {

	final WebContentActivity activity;

	ProjectLoadCallback(final WebContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Boolean success) {
		activity.contents = activity.app.getContentList();
		// This needs at least one content item, because get(0) on an empty list throws.
		activity.getTitleFragment().setTitle(
				((ContentItem) activity.contents.get(0)).getTitle());
		activity.initScreenWidth();
		activity.loadContent();
	}
}
