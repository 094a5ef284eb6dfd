/*
 * Refreshes the fund list after a response and calls setState(false) on mainList once quoteMap
 * holds as many entries as there are market names.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

/**
 * 基金界面，刷新数据线程
 * */
final class FundsDataReadyTask extends FundsPollTask {
	final FundsQuoteHandler handler;
	FundsDataReadyTask(FundsQuoteHandler fundQuoteHandler) {
		super(fundQuoteHandler.mainView);
		handler = fundQuoteHandler;
	}

	@Override
	public final void run() {
		handler.mainView.refreshList();
		if (handler.mainView.quoteMap.size() == handler.mainView.marketNames
				.size()) {
			handler.mainView.mainList.setState(false);
		}
	}
}
