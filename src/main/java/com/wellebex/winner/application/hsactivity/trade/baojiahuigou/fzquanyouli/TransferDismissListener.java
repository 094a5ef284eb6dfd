/*
 * A button handler that hides the entrust page's progress dialog and leaves the transfer business
 * otherwise unchanged.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.content.DialogInterface;

final class TransferDismissListener implements DialogInterface.OnClickListener {
	final BjhgAgencyTransferBusiness business;
	TransferDismissListener(BjhgAgencyTransferBusiness business) {
		this.business=business;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		business.getEntrustPage().dismissProgressDialog();
	}
}
