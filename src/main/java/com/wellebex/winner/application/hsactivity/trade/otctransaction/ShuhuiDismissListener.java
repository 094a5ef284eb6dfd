/*
 * Dialog button listener for OtcShuhuiActivity whose click only dismisses the dialog it belongs
 * to, with no request sent.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class ShuhuiDismissListener implements android.content.DialogInterface.OnClickListener {
	final OtcShuhuiActivity activity;

	ShuhuiDismissListener(OtcShuhuiActivity otcShuhuiActivity) {
		activity = otcShuhuiActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
