/*
 * OK-button listener of the exit prompt built in HsMainActivity.onKeyDown. It stops
 * ProtectService, calls AppContext.exitApp, and only then dismisses the dialog, so the service is
 * stopped before the app-wide exit runs.
 */
package com.wellebex.winner.application.hsactivity.hsmain;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.service.ProtectService;

final class ExitAppClickListener implements View.OnClickListener {
	final HsMainActivity activity;
	final AlertDialog dialog;

	ExitAppClickListener(HsMainActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		Intent service = new Intent(this.activity, ProtectService.class);
		this.activity.stopService(service);
		AppContext.getInstance();
		AppContext.exitApp();
		this.dialog.dismiss();
	}
}
