/*
 * Handles the reply to the project query started by CommonPayClickListener. On success it scans
 * the app's project list for the DeviceInfo whose item id equals the clicked project id, then
 * opens ProjectQueryActivity with that entry, its index and the category id and name. If no entry
 * matches, it shows the expired-project dialog; a false result does nothing.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;

import com.dorlario.cgupay.BooleanCallback;
import com.dorlario.cgupay.model.DeviceInfo;
import com.dorlario.cgupay.util.DialogUtil;

import java.util.ArrayList;

class CommonPayProjectCallback implements BooleanCallback{

	final CommonPayClickListener owner;
	private final String projectId;
	private final String c_id;
	private final String c_name;
	CommonPayProjectCallback(CommonPayClickListener owner,String projectId,String c_id,String c_name){
		this.owner=owner;
		this.projectId=projectId;
		this.c_id=c_id;
		this.c_name=c_name;
	}

	@Override
	
	public void onResult(Boolean result) {
		// Unboxes the Boolean, so a null result would throw NullPointerException here.
		if(result){
			
			//提取响应列表，找到对应的项目编号
			ArrayList projectQueryResult= owner.adapter.activity.app.getProjects();//结果集
			for(int i=0;i<projectQueryResult.size();i++){
				
				DeviceInfo deviceInfo=(DeviceInfo)projectQueryResult.get(i);
				// equals is called on projectId, so a null projectId throws, while a DeviceInfo
				// with a null item id simply does not match.
				if(projectId.equals(deviceInfo.getItemId())){
					
					Intent intent=new Intent();
					intent.setClass(owner.adapter.activity, ProjectQueryActivity.class);
					intent.putExtra("projectQueryResult", deviceInfo);
					intent.putExtra("whichnum", i);
					intent.putExtra("c_id", c_id);
					intent.putExtra("c_name", c_name);
					owner.adapter.activity.startActivity(intent);
					// Stops at the first match, which also skips the expired dialog; later entries
					// with the same id are never opened.
					return;
				}
			}
			//projectId不存在，说明项目过期
			DialogUtil.showDialog(owner.adapter.context, "提示", "项目已过期", "确定");
		}
		
	}
	
}
