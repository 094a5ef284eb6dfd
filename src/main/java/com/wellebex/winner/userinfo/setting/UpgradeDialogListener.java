/*
 * Starts AppUpgradeService with the configured download URL when the optional upgrade is accepted,
 * then closes the dialog.
 */
package com.wellebex.winner.userinfo.setting;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.service.AppUpgradeService;

final class UpgradeDialogListener implements DialogInterface.OnClickListener {

	final SettingSystemActivity activity;

	UpgradeDialogListener(SettingSystemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The URL from config is passed without checks, even when empty or absent.
		String url = AppContext.getInstance().getConfig().getValue("c_update_url");
		Intent intent = new Intent(activity, AppUpgradeService.class);
		// This uses the same extra key and steps as UpgradeConfirmListener.
		intent.putExtra("mDownloadUrl", url);
		activity.startService(intent);
		// The dialog is closed only after the service has been started.
		dialog.dismiss();
	}
}
