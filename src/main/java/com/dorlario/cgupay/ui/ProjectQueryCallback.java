/*
 * Handles the project-query reply started by SignActionClickListener. On success it searches the
 * app's project list for the sign item's project. It then opens ProjectQueryActivity with the
 * matched DeviceInfo, its index, the customer id and the customer name, or shows an
 * expired-project prompt if nothing matches. A false result does nothing.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;

import com.dorlario.cgupay.BooleanCallback;
import com.dorlario.cgupay.model.ContractSignRequest;
import com.dorlario.cgupay.model.DeviceInfo;
import com.dorlario.cgupay.util.DialogUtil;

import java.util.ArrayList;

class ProjectQueryCallback implements BooleanCallback {
    final SignActionClickListener parentListener;
    /**
     * These values were captured when the confirm button was tapped: projectName is the sign
     * item's getItemId() and projectId is its getCustomerId().
     */
    private final String projectName;
    private final String projectId;
    private final int position;

    ProjectQueryCallback(SignActionClickListener parentListener, String projectName, String projectId, int position) {
        this.parentListener = parentListener;
        this.projectName = projectName;
        this.projectId = projectId;
        this.position = position;
    }

    @Override
    public void onResult(Boolean ret) {
        if (ret == true) {
            ArrayList list = parentListener.adapter.activity.app.getProjects();
            for (int i = 0; i < list.size(); i++) {
                // Projects are matched by comparing projectName with getItemId(). The first
                // match wins and ends the search.
                if (projectName.equals(((DeviceInfo) list.get(i)).getItemId())) {
                    Intent intent = new Intent();
                    intent.setClass(parentListener.adapter.activity, ProjectQueryActivity.class);
                    intent.putExtra("projectQueryResult", ((DeviceInfo) list.get(i)));
                    // whichnum is the match's index in getProjects(); for example, it is 2 when
                    // the third entry matched.
                    intent.putExtra("whichnum", i);
                    intent.putExtra("c_id", projectId);
                    // c_name carries the sign item's getCustomerName(), read when the reply arrives,
                    // using the saved position.
                    intent.putExtra("c_name", ((ContractSignRequest) parentListener.adapter.items.get(position)).getCustomerName());
                    parentListener.adapter.activity.startActivity(intent);
                    return;
                }
            }
            // Reached only when the loop finds no match, including when the project list is empty.
            DialogUtil.showDialog(parentListener.adapter.context, "提示", "项目已过期", "确定");
        }
    }
}
