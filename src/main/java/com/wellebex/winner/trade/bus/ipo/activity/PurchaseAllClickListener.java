/*
 * Forwards a click on the purchase-all button to the activity's submitPurchase, with no checks of
 * its own.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

import android.view.View;

final class PurchaseAllClickListener implements View.OnClickListener {
	final PurchaseAllActivity activity;

	PurchaseAllClickListener(PurchaseAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		activity.submitPurchase();
	}

}
