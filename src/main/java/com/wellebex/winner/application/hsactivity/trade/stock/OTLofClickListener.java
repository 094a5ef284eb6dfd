/*
 * Hands every click on the views it is set on to the activity's onEntrustClick, together with the
 * clicked view.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.view.View;

final class OTLofClickListener implements android.view.View.OnClickListener {
	final OTLofFundPurchaseRedeemActivity activity;

	OTLofClickListener(OTLofFundPurchaseRedeemActivity otlofactivity) {
		activity = otlofactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.onEntrustClick(view);
	}
}
