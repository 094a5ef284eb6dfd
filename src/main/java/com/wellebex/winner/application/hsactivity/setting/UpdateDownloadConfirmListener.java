/*
 * Starts AppUpgradeService with the configured "c_update_url" passed as the "mDownloadUrl" extra,
 * then closes the dialog. This happens on any button index this listener receives.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.service.AppUpgradeService;

final class UpdateDownloadConfirmListener implements DialogInterface.OnClickListener {
    final UserSetActivity activity;

    UpdateDownloadConfirmListener(UserSetActivity userSetActivity) {
        this.activity = userSetActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String configValue = AppContext.getInstance().getConfig().getConfigValue("c_update_url");
        Intent intent = new Intent(this.activity, AppUpgradeService.class);
        intent.putExtra("mDownloadUrl", configValue);
        this.activity.startService(intent);
        // The dialog is dismissed only after the service has been started.
        dialogInterface.dismiss();
    }
}
