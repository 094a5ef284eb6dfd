/*
 * Refreshes the view list after each response and calls setState(false) on expandList once
 * quoteMap has as many entries as marketNames.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

/**
 * 沪股通界面，刷新数据线程
 * */
final class HkShDataReadyTask extends HkShPollTask {
	final HkShQuoteHandler handler;
	HkShDataReadyTask(HkShQuoteHandler hkShQuoteHandler) {
		super(hkShQuoteHandler.mainView);
		handler = hkShQuoteHandler;
	}
	
	@Override
	public final void run() {
		handler.mainView.refreshList();
		if (handler.mainView.quoteMap.size() == handler.mainView.marketNames
				.size()) {
			handler.mainView.expandList.setState(false);
		}
	}
}
