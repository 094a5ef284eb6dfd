/*
 * Switches the bill date field between the activity's full date string and a shortened form when
 * the check box toggles.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.widget.CompoundButton;

/**
 * 日结单 check框选择监听器
 *
 */
final class BillCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final BillActivity activity;

    BillCheckedListener(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.dateEditText.setText(activity.date);
        } else {
            // Only the first six characters are kept, and a date shorter than six characters
            // throws here.
            activity.dateEditText.setText(activity.date.subSequence(0, 6));
        }
    }
}
