/*
 * Keeps the expiry box editable only while the watched check box is unchecked: checking it
 * disables the box, and unchecking enables it again.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.widget.CompoundButton;

final class FundsReserveCheckListener implements CompoundButton.OnCheckedChangeListener {
	final FundsReservePositionSetActivity activity;

	FundsReserveCheckListener(FundsReservePositionSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			activity.expiryEdit.setEnabled(false);
		} else {
			activity.expiryEdit.setEnabled(true);
		}
	}

}
