/*
 * Restyles the login activity's trade-type tabs whenever a radio in the group is checked. Each
 * child is compared with the checked id. The match gets the selected background and red text, has
 * its id stored on the activity and is passed to selectTradeType. Every other child gets the
 * unselected background and the white_list_bg text colour.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.info.item.OnTabCheckedListener;
import com.wellebex.winner.trades.R;

/**
 * 点击tab选项
 */
final class RadioSelectionListener implements OnTabCheckedListener {
    final HTLoginActivity activity;

    RadioSelectionListener(HTLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabChecked(RadioGroup group, int checkedId) {
        // Every child must be a RadioButton or the cast throws. If no child has checkedId, all
        // buttons are shown unselected and nothing is recorded.
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) group.getChildAt(i);
            if (radioButton.getId() == checkedId) {
                // This stores the view id, not the child index i.
                activity.tradeTypeIndex = checkedId;
                radioButton
                        .setBackgroundDrawable(AppContext
                                .getInstance()
                                .getContext()
                                .getResources()
                                .getDrawable(
                                        R.drawable.title_radio_selected_bg));
                radioButton.setTextColor(AppContext.getInstance().getContext()
                        .getResources().getColor(R.color.title_bg_red));
                // This is called inside the loop, so buttons after the checked one are restyled
                // only after selectTradeType returns.
                activity.selectTradeType(checkedId);
            } else {
                radioButton
                        .setBackgroundDrawable(AppContext
                                .getInstance()
                                .getContext()
                                .getResources()
                                .getDrawable(
                                        R.drawable.title_radio_unselected_bg));
                radioButton.setTextColor(AppContext.getInstance().getContext()
                        .getResources().getColor(R.color.white_list_bg));
            }
        }
    }
}
