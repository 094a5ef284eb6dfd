/*
 * After a successful early purchase, sets the purchase amount field to "0" and then calls
 * submitEarlyPurchase on the handler's activity, in that order.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

final class ClearAmountRunnable implements Runnable {
	final EarlyPurchaseResultHandler resultHandler;

	ClearAmountRunnable(EarlyPurchaseResultHandler resultHandler) {
		this.resultHandler = resultHandler;
	}

	@Override
	public final void run() {
		this.resultHandler.activity.purchaseMoneyInput.setText("0");
		this.resultHandler.activity.submitEarlyPurchase();
	}
}
