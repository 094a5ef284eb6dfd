/*
 * Posted by ChartMessageHandler after it rebuilds the right tabs: it shows the intraday layout,
 * then resets the right tab area and shows the five-level view.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

final class ChartReloadTask implements Runnable {
    final ChartMessageHandler handler;

    ChartReloadTask(ChartMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.owner.periodTabView.showView(this.handler.owner.fenshiLayoutView);// 更新分时
        // reset precedes showView, matching the tab switch in ChartMenuListener.
        this.handler.owner.rightTabView.reset();
        this.handler.owner.rightTabView.showView(this.handler.owner.fivePriceView);
    }
}
