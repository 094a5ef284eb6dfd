/*
 * Forwards each submitted stock code text to the LOF activity's onStockCodeChanged and leaves all
 * further handling to that method.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;

final class OTLofCodeChangedListener implements TextSubmitListener {
	final OTLofFundPurchaseRedeemActivity activity;

	OTLofCodeChangedListener(OTLofFundPurchaseRedeemActivity otlofactivity) {
		activity = otlofactivity;
	}

	@Override
	public final void onTextSubmit(CharSequence charsequence) {
		activity.onStockCodeChanged(charsequence);
	}
}
