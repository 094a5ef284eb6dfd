package com.wellebex.winner.application.hsactivity.trade.futures;

import com.wellebex.protocol.packet.MainPushDataBase;

/**
 * Runnable that applies a pushed quote to the order screen, but only when it is for the contract
 * currently shown.
 */
final class FuturesRefreshTask implements Runnable {
	FuturesRefreshTask(FuturesPuTongWeiTuoActivity activity,
			MainPushDataBase request) {
		this.activity = activity;
		this.request = request;

	}

	@Override
	public final void run() {
		if (request.select(activity.contract.getCodeInfo())) {
			activity.contract.setQuoteData(request.getQuoteData());
			// The cached quote is cleared so the new push data takes its place.
			activity.contract.setCachedQuote(null);
			FuturesPuTongWeiTuoActivity.updateQuote(activity,
					request);
		}
		
	}

	 final FuturesPuTongWeiTuoActivity activity;
	 final MainPushDataBase request;
}
