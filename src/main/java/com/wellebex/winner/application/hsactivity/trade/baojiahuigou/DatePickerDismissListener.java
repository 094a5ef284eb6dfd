/*
 * Re-enables the end-date field that DatePickerClickListener disabled when it opened the picker,
 * reaching the activity through that listener.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.content.DialogInterface;

final class DatePickerDismissListener implements DialogInterface.OnDismissListener {
	final DatePickerClickListener clickListener;

	DatePickerDismissListener(DatePickerClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		this.clickListener.activity.endDateEdit.setEnabled(true);
	}
}
