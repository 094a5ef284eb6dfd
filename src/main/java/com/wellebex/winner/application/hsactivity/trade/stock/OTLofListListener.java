/*
 * Sends row clicks in the LOF list to onStockSelected with the row index; clicks on sub-items
 * inside a row do nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.winner.trade.views.listview.ItemEventListener;

final class OTLofListListener implements ItemEventListener {
	final OTLofFundPurchaseRedeemActivity activity;

	OTLofListListener(OTLofFundPurchaseRedeemActivity otlofactivity) {
		activity = otlofactivity;
	}

	@Override
	public final void onRowClick(int i) {
		activity.onStockSelected(i);
	}

	@Override
	public final void onSubItemClick(int i, int j) {
	}
}
