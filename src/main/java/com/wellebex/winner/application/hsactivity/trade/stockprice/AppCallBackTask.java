/*
 * Runnable that passes the presenter's collected params to the page by loading a javascript: URL
 * calling appCallBack.
 */
package com.wellebex.winner.application.hsactivity.trade.stockprice;

final class AppCallBackTask implements Runnable {

	final StockPricePresenter presenter;
	
	AppCallBackTask(StockPricePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void run() {
		presenter.activity.loadPage("javascript:appCallBack("	+ presenter.params+ ")");
	}
	
}
