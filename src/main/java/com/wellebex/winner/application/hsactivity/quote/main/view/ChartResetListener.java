/*
 * CodeSelectListener that ignores the chosen text and index, selects right tab 1 and asks the
 * owner to request data again.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import com.wellebex.winner.application.hsactivity.trade.base.items.CodeSelectListener;

final class ChartResetListener implements CodeSelectListener {
    final ColligateLandscapeChartView owner;

    ChartResetListener(ColligateLandscapeChartView owner) {
        this.owner = owner;
    }

    public final void onSelected(String text, int index) {
        owner.rightTabView.selectTab(1);
        owner.requestData();
    }
}
