/*
 * When clicked, switches MyOrderActivity's view pager to the tab index given at construction.
 */
package com.dorlario.cgupay.ui;

import android.view.View;

// 切换TAB的监听器
public class TabClickListener implements View.OnClickListener {
    private int tabIndex;
    final MyOrderActivity activity;

    public TabClickListener(MyOrderActivity activity, int index) {
    	
        super();
        
        this.activity = activity;
        this.tabIndex = 0;
        this.tabIndex = index;
        
    }

    @Override
    public void onClick(View v) {
    	activity.viewPager.setCurrentItem(tabIndex);
    }
};
