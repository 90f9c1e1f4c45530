/*
 * Opens a tapped item from a ContentListActivity list by starting a new activity built from the
 * item's node id, title and content.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorlario.cgupay.model.ContentItem;
import com.dorlario.cgupay.util.CommonUtils;

class ContentItemClickListener implements AdapterView.OnItemClickListener{

	final ContentListActivity activity;
	ContentItemClickListener(ContentListActivity activity){
		this.activity=activity;
	}

	@Override
	
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//如果content节点无内容也不可点击
		if(((ContentItem)activity.items.get(position)).getIsLeaf().equals("1")&&!CommonUtils.isEmpty(((ContentItem)activity.items.get(position)).getContent())){

			// Reached only for items whose leaf flag is "1" and whose content is not empty; a tap
			// on any other item does nothing.
			Intent intent=new Intent();
			intent.putExtra("nodeid",((ContentItem)activity.items.get(position)).getNodeId());
			// For a leaf, the content and title go into the intent along with queryflag "0", so
			// WebContentActivity receives the text it shows.
			if(((ContentItem)activity.items.get(position)).getIsLeaf().equals("1")){
				intent.putExtra("queryflag","0");
				intent.putExtra("content", ((ContentItem)activity.items.get(position)).getContent());
				intent.putExtra("title", ((ContentItem)activity.items.get(position)).getTitle());
				intent.setClass(activity.context, WebContentActivity.class);
			}
			else{
				intent.putExtra("queryflag", "1");
				intent.setClass(activity.context, ContentListActivity.class);
				intent.putExtra("title", ((ContentItem)activity.items.get(position)).getTitle());
			}

			// CLEAR_TOP: if the target activity is already in the task, the activities above it
			// are finished instead of another copy being stacked.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			
		}

	}
}
