/*
 * Dialog button handler that clears the entry form and then moves focus back to the code field.
 * Focus is requested both normally and from touch, so the field also takes focus in touch mode.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;

final class DanBWConfirmListener implements DialogInterface.OnClickListener {

	DanBWConfirmListener(DanBWDActivity activity) {
		this.activity = activity;		
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// 清空
		activity.clearInput();
		activity.codeEdit.requestFocus();
		activity.codeEdit.requestFocusFromTouch();
	}

	final DanBWDActivity activity;

}
