/*
 * A RefreshCallback that, on each update, switches the owner's period tab area to the K-line
 * layout view.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

final class ChartCallback implements RefreshCallback {
    final ColligateLandscapeChartView owner;

    ChartCallback(ColligateLandscapeChartView owner) {
        this.owner = owner;
    }

    public void onUpdate() {
        owner.periodTabView.showView(owner.klineLayoutView);// 更新Kline
    }
}
