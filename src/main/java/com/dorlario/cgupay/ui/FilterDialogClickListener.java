/*
 * Opens the pay-status dialog for MyOrderActivity2, listing payTypeNames. Picking a name goes to
 * FilterItemSelectListener and the "all" button goes to FilterAllListener; both reach the activity
 * through this listener's activity field.
 */
package com.dorlario.cgupay.ui;

import android.app.AlertDialog;
import android.view.View;

class FilterDialogClickListener implements View.OnClickListener {
    final MyOrderActivity2 activity;

    FilterDialogClickListener(MyOrderActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog dialog = new AlertDialog.Builder(this.activity.context)
                .setTitle("扣款状态")
                .setItems(this.activity.payTypeNames, new FilterItemSelectListener(this))
                .setNegativeButton("全部", new FilterAllListener(this))
                .create();
        dialog.show();
    }
}
