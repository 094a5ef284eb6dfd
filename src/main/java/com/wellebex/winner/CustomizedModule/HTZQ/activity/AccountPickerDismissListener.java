/*
 * Each click dismisses the account picker found through the PickerBindListener's activity. The
 * picker must exist by then, because this chain of fields is not null-checked.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.view.View;

/**
 * Account type picker dismiss event listener
 */

final class AccountPickerDismissListener implements View.OnClickListener {
    final PickerBindListener owner;

    AccountPickerDismissListener(PickerBindListener parent) {
        this.owner = parent;
    }

    @Override
    public final void onClick(View v) {
        this.owner.activity.accountPicker.dismiss();
    }
}
