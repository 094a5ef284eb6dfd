/*
 * Picker callback for the trade timeout. It shows the chosen option's label. For a non-zero option
 * it also stores the option's seconds as the trade_timeinterval string and stops the LockTimer.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import com.wellebex.winner.CustomizedModule.HTZQ.widget.pickerview.PickerItemSelectListener;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.timer.LockTimer;

/**
 * Event listener of trade time picker
 */

final class TradeTimeSelectedListener implements PickerItemSelectListener {
    final HTLoginActivity owner;

    TradeTimeSelectedListener(HTLoginActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(int index) {
        this.owner.tradeTimeView.setText(this.owner.timeoutOptions.get(index).label);
        // A zero-seconds option only changes the label; the stored interval and the timer are left
        // unchanged. For example, 300 is stored as "300".
        if (0 != this.owner.timeoutOptions.get(index).seconds) {
            AppContext.getInstance().getConfig().setString("trade_timeinterval", "" + this.owner.timeoutOptions.get(index).seconds);
            LockTimer.getInstance().stopTimer();
        }
    }
}
