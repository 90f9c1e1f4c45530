/*
 * Reopens the project chooser with the activity's current projectNames list.
 */
package com.dorlario.cgupay.ui;

import android.view.View;

class ProjectQueryRetryClickListener implements View.OnClickListener {

	final ProjectQueryActivity activity;
	ProjectQueryRetryClickListener(ProjectQueryActivity act){
		this.activity = act;
	}
	@Override
	public void onClick(View v) {
		activity.showProjectChooser(activity.projectNames);
	}
	}
