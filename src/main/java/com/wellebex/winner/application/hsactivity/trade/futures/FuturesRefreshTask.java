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
			activity.contract.setNewPrice(request.getNewPrice());
			// The cached percent text is cleared so it is recomputed from the new price.
			activity.contract.setPercentText(null);
			FuturesPuTongWeiTuoActivity.updateQuote(activity,
					request);
		}
		
	}

	 final FuturesPuTongWeiTuoActivity activity;
	 final MainPushDataBase request;
}
