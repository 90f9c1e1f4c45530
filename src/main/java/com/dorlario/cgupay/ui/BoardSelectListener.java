/*
 * Reacts to a pick in the board dialog. It stores the picked index, relabels the confirm button
 * and reloads the merchants for the chosen type.
 */
package com.dorlario.cgupay.ui;

import android.content.DialogInterface;

import com.dorlario.cgupay.model.MerchType;

class BoardSelectListener implements DialogInterface.OnClickListener {
    final Tab_Proxypay_Activity activity;

    BoardSelectListener(Tab_Proxypay_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.selectedIndex = which;
        // Index 0 is the "all boards" entry and is queried with an empty type id. Index n maps to
        // merchants.get(n - 1), so picking the third line (which is 2) uses the second merchant
        // type's id and name.
        if (which == 0) {
            activity.confirmButton.setText("全部板块");
            activity.queryMerchants("");
        } else {
            String merchantId = ((MerchType) activity.merchants.get(activity.selectedIndex - 1)).getTypeId();
            String merchantName = ((MerchType) activity.merchants.get(activity.selectedIndex - 1)).getTypeName();
            activity.confirmButton.setText(merchantName);
            activity.queryMerchants(merchantId);
        }
        dialog.dismiss(); // 关闭alertDialog
    }
}
