/*
 * Each click confirms the account picker, reached as parent.activity.accountPicker. The
 * PickerBindListener's activity must already hold a picker when the button is tapped.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.view.View;
import android.widget.TextView;

final class AccountPickerConfirmListener implements View.OnClickListener {
    final PickerBindListener parent;
    final TextView view;

    AccountPickerConfirmListener(PickerBindListener parent, TextView view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        this.parent.activity.accountPicker.confirm();
    }
}
