/*
 * Handles the time picker's finish button. Each click calls timePicker.confirm() on the
 * HTLoginActivity reached through the PickerViewInitializer that created this listener.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.view.View;
import android.widget.TextView;

/**
 * 选择器确认按钮监听器
 */
final class PickerConfirmListener implements View.OnClickListener {
    final PickerViewInitializer parent;
    final TextView view;

    PickerConfirmListener(PickerViewInitializer parent, TextView view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        this.parent.owner.timePicker.confirm();
    }
}
