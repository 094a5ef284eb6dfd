/*
 * Switches the right tab area between the five-level quote view and the trade detail view, first
 * logging a TalkingData event when config enables it.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.widget.TabChangeListener;
import com.tendcloud.tenddata.TCAgent;

final class ChartMenuListener implements TabChangeListener {
    final ColligateLandscapeChartView owner;

    ChartMenuListener(ColligateLandscapeChartView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTabSelected(int index) {
        // The config must hold this key, because a null value makes the equals calls below throw
        // NullPointerException.
        String isTalkingData = AppContext.getInstance().getConfig().getString("talkigdata_enable");
        // Index 1 is the five-level view; every other index falls to the detail view, which also
        // issues a fresh data request.
        if (index == 1) {
            if (isTalkingData.equals("1")) {
                TCAgent.onEvent(owner.getContext(), "200028", "五档");
            }
            // reset runs before showView so the previous panel is cleared before the next one is
            // shown.
            owner.rightTabView.reset();
            owner.rightTabView.showView(owner.fivePriceView);
        } else {
            if (isTalkingData.equals("1")) {
                TCAgent.onEvent(owner.getContext(), "200028", "明细");
            }
            owner.rightTabView.reset();
            owner.rightTabView.showView(owner.transactionDetailLayout);
            owner.requestData();
        }

        return true;
    }
}
