/*
 * Runs on the UI thread after a successful cancel: it shows a success message, then posts
 * FinishActivityRunnable so the detail screen closes 2000 ms later.
 */
package com.wellebex.winner.trade.bus.fixedinvest.activity;

import com.wellebex.winner.helper.StringUtils;

final class CancelSuccessRunnable implements Runnable {

	final FundInvestDetailHandler handler;

	CancelSuccessRunnable(FundInvestDetailHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void run() {
		StringUtils.showMessage(
				handler.activity, "成功取消定投");
		handler.postDelayed(
				new FinishActivityRunnable(this), 2000);
	}

}
