/*
 * Handles taps on the about-screen list: it looks up the tapped ContentItem in the activity's
 * infoList by position and, for leaf items only, opens WebContentActivity with the item's node id,
 * title and content as extras. Items whose getIsLeaf() is not "1" are ignored.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorlario.cgupay.model.ContentItem;
import com.dorlario.cgupay.util.CommonUtils;

class AboutItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Owning activity. infoList and context are read from it on every tap, so infoList must hold
     * ContentItem entries in the same order as the list rows.
     */
    final AboutCgupayActivity activity;

    AboutItemClickListener(AboutCgupayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only leaf nodes, marked by the string "1", react to a tap. Any other value makes the tap
        // do nothing, and a null getIsLeaf() would throw here.
        if (((ContentItem) activity.infoList.get(position)).getIsLeaf().equals("1")) {
            // Empty and non-empty content lead to the same screen with the same extras and
            // queryflag "0". This check only decides which of the two blocks builds the intent.
            if (!CommonUtils.isEmpty(((ContentItem) activity.infoList.get(position)).getContent())) {
                Intent intent = new Intent();
                intent.putExtra("nodeid", ((ContentItem) activity.infoList.get(position)).getNodeId());
                if (((ContentItem) activity.infoList.get(position)).getIsLeaf().equals("1")) {
                    intent.putExtra("queryflag", "0");
                    intent.putExtra("content", ((ContentItem) activity.infoList.get(position)).getContent());
                    intent.putExtra("title", ((ContentItem) activity.infoList.get(position)).getTitle());
                    intent.setClass(activity.context, WebContentActivity.class);
                } else {
                    intent.putExtra("queryflag", "1");
                    intent.setClass(activity.context, ContentListActivity.class);
                    intent.putExtra("title", ((ContentItem) activity.infoList.get(position)).getTitle());
                }
                // NEW_TASK together with CLEAR_TOP means that if WebContentActivity is already in
                // the task, the activities above it are cleared instead of another copy being
                // stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("queryflag", "0");
                intent.putExtra("nodeid", ((ContentItem) activity.infoList.get(position)).getNodeId());
                intent.putExtra("content", ((ContentItem) activity.infoList.get(position)).getContent());
                intent.putExtra("title", ((ContentItem) activity.infoList.get(position)).getTitle());
                intent.setClass(activity.context, WebContentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        }

    }
}
