/*
 * Runnable that switches the owner's period tab area to the intraday (fenshi) layout when run.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

/*
 * 刷新相应分时界面
 */
final class ChartRefreshTask implements Runnable {
    final ColligateLandscapeChartView owner;

    ChartRefreshTask(ColligateLandscapeChartView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.periodTabView.showView(this.owner.fenshiLayoutView);// 刷新分时界面
    }
}
