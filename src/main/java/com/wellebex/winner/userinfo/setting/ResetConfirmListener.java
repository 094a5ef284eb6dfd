/*
 * Dialog button handler that ends the application when the reset dialog is answered.
 */
package com.wellebex.winner.userinfo.setting;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.AppContext;

final class ResetConfirmListener implements DialogInterface.OnClickListener {

	final SettingSystemActivity activity;

	ResetConfirmListener(SettingSystemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppContext.getInstance();
		// exitApp is called through the class whichever button was pressed.
		AppContext.exitApp();
	}
}
