/*
 * Tracks the chosen source account: a selection moves the shared account packet cursor, refreshes
 * the source-side details and records the position.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

import android.view.View;
import android.widget.AdapterView;

final class SourceAccountSelectListener implements
		android.widget.AdapterView.OnItemSelectedListener {
	final MultiBankMasterSlaveActivity activity;

	SourceAccountSelectListener(MultiBankMasterSlaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> adapterview, View view,
			int position, long l) {
		// Positions match packet rows because MasterSlaveResultRunnable added one label per row,
		// in order.
		activity.accountPacket.setIndex(position);
		MultiBankMasterSlaveActivity.updateAccountInfo(activity, activity.accountPacket,
				true);
		activity.outAccountIndex = position;
	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapterview) {
	}
}
