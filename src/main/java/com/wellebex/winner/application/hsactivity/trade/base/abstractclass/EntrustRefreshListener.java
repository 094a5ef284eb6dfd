/*
 * A completion callback that asks the entrust page to show its OTC agreement once the awaited work
 * reports completion.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import com.wellebex.winner.trade.base.CompleteListener;

final class EntrustRefreshListener implements CompleteListener {
	final WinnerTradeEntrustPage page;

	EntrustRefreshListener(WinnerTradeEntrustPage page) {
		this.page = page;
	}

	@Override
	public final void onComplete() {
		page.showOtcAgreement();
	}
}
