/*
 * Builds the board choice list for the proxy-pay tab and shows it. Index 0 is the fixed "all
 * boards" entry, and each later index i holds the type name of merchants entry i-1.
 */
package com.dorlario.cgupay.ui;

import android.view.View;

import com.dorlario.cgupay.model.MerchType;

class BoardDialogClickListener implements View.OnClickListener {
    final Tab_Proxypay_Activity activity;

    BoardDialogClickListener(Tab_Proxypay_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The array has one slot more than merchants, for the leading "all" entry; with 3 merchant
        // types it has 4 items. The array is stored on the activity and handed to
        // showChoiceDialog.
        activity.choiceItems = new String[activity.merchants.size() + 1];
        for (int i = 0; i < activity.choiceItems.length; i++) {
            if (i == 0) {
                activity.choiceItems[i] = "全部板块";
            } else {
                String str = ((MerchType) activity.merchants.get(i - 1)).getTypeName();
                activity.choiceItems[i] = str;
            }
        }
        activity.showChoiceDialog(activity.choiceItems);
    }
}
