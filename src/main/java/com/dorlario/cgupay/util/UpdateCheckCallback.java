package com.dorlario.cgupay.util;

import com.dorlario.cgupay.BooleanCallback;

/**
 * Handles the update-check reply. On true it parses the client's version and the latest version as
 * integers, then either records the download URL and opens the update prompt or shows an
 * up-to-date dialog. On false it does nothing.
 */
class UpdateCheckCallback implements BooleanCallback{
	UpdateCheckCallback(UpdateManager manager){
		this.manager=manager;
		
	}	
	final UpdateManager manager;
	@Override
	public void onResult(Boolean flag){
		if(flag){
			int clientversion= Integer.parseInt(manager.app.getUpdateInfo().getAppVersion());
			// Only a strictly higher latest version prompts an update: client "12" and latest "13"
			// open the prompt, while equal values show the up-to-date dialog. Non-numeric values
			// throw NumberFormatException.
			if(Integer.parseInt(manager.app.getUpdateInfo().getLastAppVersion())>clientversion){
				//是否需要更新
				manager.apkUrl = manager.app.getUpdateInfo().getAppDownUrl();			
				// The update flag is parsed to an int, and showUpdateDialog treats 1 as a forced
				// update.
				manager.showUpdateDialog(Integer.parseInt(manager.app.getUpdateInfo().getIfUpdate()), manager.app.getUpdateInfo().getUpdateInfo());					
			}else{
				DialogUtil.showDialog(manager.context, "提示", "当前已经是最新版本", "确定");
			}	
		}
	}
}
