/*
 * Handles the reservation summary's buttons, and only the positive button does anything.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.AppContext;

final class PurchaseConfirmClickListener implements DialogInterface.OnClickListener {
	final CashRegisterActivity activity;

	PurchaseConfirmClickListener(CashRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// For app type "htzq" the risk warning comes first and submission waits for its OK;
			// other app types submit at once.
			if ("htzq".equals(AppContext.getInstance().getAppType())) {
				activity.showRiskWarning(activity.productRiskLevel);
			} else {
				activity.submitRegister();
			}

		}
	}
}
