/*
 * Dialog button listener for OtcPricedBuyActivity whose click only dismisses the dialog it was
 * attached to, with no request or state change.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class PricedBuyDismissListener implements android.content.DialogInterface.OnClickListener {
	final OtcPricedBuyActivity activity;

	PricedBuyDismissListener(OtcPricedBuyActivity otcPricedBuyActivity) {
		this.activity = otcPricedBuyActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
