/*
 * Routes the two form buttons of a trade screen by view id: the OK button calls onDataLoaded and
 * the reset button clears the input. Any other id is ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.view.View;

import com.wellebex.winner.trades.R;

final class ButtonClickListener implements View.OnClickListener {
    final RZDXTradeBaseActivity activity;

    ButtonClickListener(RZDXTradeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ok_button) {
            activity.onDataLoaded();
        } else if (id == R.id.reset_button) {
            activity.clearInput();
        }

    }
}
