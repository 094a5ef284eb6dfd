/*
 * Dialog button handler that only closes the dialog.
 */
package com.wellebex.winner.userinfo.setting;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

	final SettingSystemActivity activity;

	DismissDialogListener(SettingSystemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The held activity and the button pressed are ignored.
		dialog.dismiss();
	}
}
