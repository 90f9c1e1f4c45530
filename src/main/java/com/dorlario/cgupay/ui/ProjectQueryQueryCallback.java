/*
 * Handles the project list query. Return code "0000" binds the views and fills in the projects,
 * "0003" opens the no-data screen and closes this activity, and any other code or a failed request
 * leaves the screen unchanged.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.BooleanCallback;

class ProjectQueryQueryCallback implements BooleanCallback {

	final ProjectQueryActivity activity;
	ProjectQueryQueryCallback(ProjectQueryActivity act){
		this.activity = act;
	}
	@Override
	public void onResult(Boolean result) {
		if(result){
			if("0000".equals(activity.app.returnCode)){//成功
				activity.bindViews();
				activity.fillProject();
			}else if("0003".equals(activity.app.returnCode)){//无收费项目
				activity.openActivityWithTitle(NoDataActivity.class, "我要付款", "暂无收费项目");
				activity.finish();
			}
		}
	}}
