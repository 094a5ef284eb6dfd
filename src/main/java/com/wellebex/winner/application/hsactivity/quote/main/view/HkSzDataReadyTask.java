/*
 * Refreshes the view list after each response and calls setState(false) on expandList once
 * quoteMap holds an entry per market name.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

/**
 * 深港通界面，刷新数据线程
 * */
final class HkSzDataReadyTask extends HkSzPollTask {
	final HkSzQuoteHandler handler;
	HkSzDataReadyTask(HkSzQuoteHandler hkSzQuoteHandler) {
		super(hkSzQuoteHandler.mainView);
		handler = hkSzQuoteHandler;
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
