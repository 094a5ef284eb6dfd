/*
 * Ties the confirm dialog's positive button to a compound button. Checking enables the button and
 * unchecking disables it, so confirming is possible only while the box is checked.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.content.DialogInterface;
import android.widget.CompoundButton;

final class ConfirmButtonToggleListener implements
		CompoundButton.OnCheckedChangeListener {
	final BjhgAgencyEntrustBusiness business;

	ConfirmButtonToggleListener(BjhgAgencyEntrustBusiness entrustBusiness) {
		business = entrustBusiness;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			business.confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE)
					.setEnabled(true);
		} else {
			business.confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(
					false);
		}
	}
}
