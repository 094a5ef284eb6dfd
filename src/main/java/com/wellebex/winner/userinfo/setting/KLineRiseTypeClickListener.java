/*
 * Moves the selected mark among the rise-type options: the previous riseView loses its drawable,
 * the clicked view's tag is saved as kline_rise_type, and the clicked view becomes riseView with
 * the mark on its right.
 */
package com.wellebex.winner.userinfo.setting;

import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;

final class KLineRiseTypeClickListener implements View.OnClickListener {
    final KLineSettingActivity activity;

    KLineRiseTypeClickListener(KLineSettingActivity kLineSettingActivity) {
        activity = kLineSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        // Clicking the view that is already chosen clears and then restores the same mark.
        activity.riseView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        AppContext.getInstance().getUserManager().getSettings().put("kline_rise_type", view.getTag());
        activity.riseView = (TextView) view;
        activity.riseView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selected, 0);
    }
}
