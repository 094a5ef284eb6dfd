/*
 * Behaves the same as ChartResetListener: on any selection it selects right tab 1 and triggers a
 * fresh data request, whatever text or index was chosen.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import com.wellebex.winner.application.hsactivity.trade.base.items.CodeSelectListener;

final class ChartRestoreListener implements CodeSelectListener {
    final ColligateLandscapeChartView owner;

    ChartRestoreListener(ColligateLandscapeChartView owner) {
        this.owner = owner;
    }

    public final void onSelected(String text, int index) {
        owner.rightTabView.selectTab(1);
        owner.requestData();
    }
}
