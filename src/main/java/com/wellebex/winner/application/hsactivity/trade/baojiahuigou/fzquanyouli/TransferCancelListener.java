/*
 * A click handler with an empty body. The dialog's own button handling closes the dialog, and the
 * business is left unchanged.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.content.DialogInterface;

final class TransferCancelListener implements DialogInterface.OnClickListener {
	final BjhgAgencyTransferBusiness business;
	TransferCancelListener(BjhgAgencyTransferBusiness business) {
		this.business=business;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
