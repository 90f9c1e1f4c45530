/*
 * Lets a tap on a view flip MyPayActivity's auto-pay checkbox, checking it when it is unchecked
 * and clearing it when it is checked.
 */
package com.dorlario.cgupay.ui;

import android.view.View;

class CheckBoxToggleListener implements View.OnClickListener {
    final MyPayActivity activity;

    CheckBoxToggleListener(MyPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.autoPayCheckBox.isChecked()) {
            activity.autoPayCheckBox.setChecked(true);
        } else {
            activity.autoPayCheckBox.setChecked(false);
        }
    }
}
