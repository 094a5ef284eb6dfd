/*
 * When the operation it is attached to completes, shows the transfer activity's confirm dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import com.wellebex.winner.trade.base.CompleteListener;

final class FundPanHouZhuanHuanRefreshListener implements CompleteListener{
	final FundPanHouZhuanHuanActivity activity;
	
	FundPanHouZhuanHuanRefreshListener(FundPanHouZhuanHuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete() {
		this.activity.showConfirmDialog();
	}
}
