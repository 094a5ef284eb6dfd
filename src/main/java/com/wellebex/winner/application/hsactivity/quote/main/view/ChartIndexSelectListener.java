/*
 * Changes the landscape chart's period when a tab is picked. The tab index is stored as
 * currentPeriod and passed to selectPeriod, and klineView, if set, is asked to redraw. Returning
 * true accepts the selection.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import com.wellebex.winner.application.widget.TabChangeListener;

final class ChartIndexSelectListener implements TabChangeListener {
    final ColligateLandscapeChartView chartView;

    ChartIndexSelectListener(ColligateLandscapeChartView view) {
        this.chartView = view;
    }

    @Override
    public final boolean onTabSelected(int index) {
        this.chartView.currentPeriod = index;
        this.chartView.selectPeriod(index);
        if (this.chartView.klineView != null) {
            this.chartView.klineView.requestRedraw();
        }
        return true;
    }
}
