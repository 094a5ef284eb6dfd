/*
 * Handles the time picker's cancel button by calling timePicker.dismiss() on the activity held by
 * its PickerViewInitializer.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.view.View;

/**
 * 选择器取消按钮监听器
 */
final class PickerDismissListener implements View.OnClickListener {
    final PickerViewInitializer parent;

    PickerDismissListener(PickerViewInitializer parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        this.parent.owner.timePicker.dismiss();
    }
}
