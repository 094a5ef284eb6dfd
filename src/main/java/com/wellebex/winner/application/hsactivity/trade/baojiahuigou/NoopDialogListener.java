/*
 * Dialog click handler with an empty body; the held activity is never used.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.content.DialogInterface;

final class NoopDialogListener implements DialogInterface.OnClickListener {
	final XinKaiHuiGouActivity activity;

	NoopDialogListener(XinKaiHuiGouActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
