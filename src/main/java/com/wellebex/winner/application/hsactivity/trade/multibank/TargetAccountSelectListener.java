/*
 * Tracks the chosen target account: a selection moves the shared account packet cursor to that row
 * and refreshes the target-side details. The position is stored in inAccountIndex, which
 * TransferConfirmListener later uses to read the receiving fund account.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

import android.view.View;
import android.widget.AdapterView;

final class TargetAccountSelectListener implements
		android.widget.AdapterView.OnItemSelectedListener {
	final MultiBankMasterSlaveActivity activity;

	TargetAccountSelectListener(MultiBankMasterSlaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> adapterview, View view,
			int position, long l) {
		activity.accountPacket.setIndex(position);
		MultiBankMasterSlaveActivity.updateAccountInfo(activity, activity.accountPacket,
				false);
		activity.inAccountIndex = position;
	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapterview) {
	}
}
