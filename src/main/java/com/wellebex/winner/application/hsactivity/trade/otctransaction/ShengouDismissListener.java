/*
 * Dialog button listener for OtcShengouActivity whose click only dismisses the dialog it belongs
 * to, leaving the form as it was.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class ShengouDismissListener implements android.content.DialogInterface.OnClickListener {
	final OtcShengouActivity activity;

	ShengouDismissListener(OtcShengouActivity otcShengouActivity) {
		activity = otcShengouActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
