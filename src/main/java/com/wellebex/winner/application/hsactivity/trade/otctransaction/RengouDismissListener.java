/*
 * Dialog button listener for OtcRengouActivity whose click only dismisses the dialog it belongs
 * to, leaving the form as it was.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class RengouDismissListener implements android.content.DialogInterface.OnClickListener {
	final OtcRengouActivity activity;

	RengouDismissListener(OtcRengouActivity otcRengouActivity) {
		this.activity = otcRengouActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
