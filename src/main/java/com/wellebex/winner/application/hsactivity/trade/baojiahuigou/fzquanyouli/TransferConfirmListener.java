/*
 * On confirm, calls sendPacket on the business only when the agreement box is ticked. An unticked
 * box makes the click just close the dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.content.DialogInterface;
import android.widget.CheckBox;

final class TransferConfirmListener implements DialogInterface.OnClickListener {
	final BjhgAgencyTransferBusiness business;
	final CheckBox agreeBox;

	TransferConfirmListener(BjhgAgencyTransferBusiness business, CheckBox box) {
		this.business=business;
		this.agreeBox=box;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if ( agreeBox.isChecked() ) {
			business.sendPacket();
		}
	}
}
