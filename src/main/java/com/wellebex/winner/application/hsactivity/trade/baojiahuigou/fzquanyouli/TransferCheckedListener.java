/*
 * Enables the positive button of the business's dialog only while the agreement checkbox is
 * ticked.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.content.DialogInterface;
import android.widget.CompoundButton;

final class TransferCheckedListener implements CompoundButton.OnCheckedChangeListener{
	final BjhgAgencyTransferBusiness business;
	TransferCheckedListener(BjhgAgencyTransferBusiness business) {
		this.business=business;
	}
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// business.dialog must already be created and shown, or getButton has no button to enable.
		if ( isChecked ) {
			business.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
		}else {
			business.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
		}
	}
}
