/*
 * Runs on the Looper of the thread that created AppUpgradeService and reacts to the end of a
 * download. On either result it shows a toast and cancels notification 111. On success it also
 * installs the service's apkFile.
 */
package com.wellebex.winner.service;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class UpgradeHandler extends Handler {
    final AppUpgradeService service;

    UpgradeHandler(AppUpgradeService appUpgradeService) {
        this.service = appUpgradeService;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            // -1 reports failure and 0 success; every other message is ignored. A toast duration
            // of 1 is Toast.LENGTH_LONG.
            case -1:
                Toast.makeText(this.service.getApplicationContext(), "下载失败", 1).show();
                this.service.notificationManager.cancel(111);
                return;
            case 0:
                Toast.makeText(this.service.getApplicationContext(), "下载成功", 1).show();
                this.service.installApk(this.service.apkFile);
                this.service.notificationManager.cancel(111);
                return;
            default:
                return;
        }
    }
}
