/*
 * A button handler with an empty body. The business reference is kept but never read here, so the
 * click only closes the dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.content.DialogInterface;

final class TransferNoopListener implements DialogInterface.OnClickListener {
	final BjhgAgencyTransferBusiness business;
	TransferNoopListener(BjhgAgencyTransferBusiness business) {
		this.business=business;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
