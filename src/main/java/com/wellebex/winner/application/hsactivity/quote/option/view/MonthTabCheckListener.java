/*
 * Reacts when an expiry-month tab becomes checked. It records the tab's index on the owning list,
 * empties the list at once, and asks the owner's listener for the contracts of the expiry code
 * stored in the tab's tag.
 */
package com.wellebex.winner.application.hsactivity.quote.option.view;

import android.widget.CompoundButton;

import com.wellebex.stockwinner.ajzq.R;

final class MonthTabCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final StockOptionDetailListView owner;

    MonthTabCheckListener(StockOptionDetailListView view) {
        owner = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean ischeck) {
        // Unchecked events are ignored, so switching tabs acts only once, for the tab that became
        // checked.
        if (ischeck) {

            switch (compoundbutton.getId()) {
                case R.id.trade_treport_tab_cur_month:
                    // These indexes are used later as positions in monthButtons by setExpiryItems.
                    // The order is current month 0, next month 1, current season 2, next season 3,
                    // temp 4.
                    owner.selectedTab = 0;
                    break;
                case R.id.trade_treport_tab_cur_season:
                    owner.selectedTab = 2;
                    break;
                case R.id.trade_treport_tab_next_month:
                    owner.selectedTab = 1;
                    break;
                case R.id.trade_treport_tab_next_season:
                    owner.selectedTab = 3;
                    break;
                case R.id.trade_treport_tab_temp:
                    owner.selectedTab = 4;
                    break;
            }

            // Clearing the rows first keeps the previous expiry's contracts off screen while the
            // new request is pending.
            owner.listAdapter.setItems(null);
            owner.listAdapter.notifyDataSetChanged();

            // The tag holds the OptionExpiryItem code set in setExpiryItems.
            String expCode = compoundbutton.getTag().toString();
            if (owner.listener != null) {
                owner.listener.onTypeSelected(expCode, null);
            }
        }
    }
}
