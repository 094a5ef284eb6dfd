/*
 * Drives the upgrade notification with id 111. Each progress update sets the bar and the
 * percentage text and posts the notification again. On completion it hides the bar, adds sound and
 * the service's pending intent, and changes the title. It sends what=0 to the handler only when
 * the file is a valid APK, and then cancels the notification.
 */
package com.wellebex.winner.service;

import android.app.Notification;
import android.os.Message;
import android.view.View;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.HttpDownloadListener;

final class UpgradeProgressListener implements HttpDownloadListener {
	final AppUpgradeService upgradeService;
	
	UpgradeProgressListener(AppUpgradeService service){
		upgradeService = service;
	}

	@Override
	public final void onProgress(int progress) {
		// Progress is treated as a percentage against a maximum of 100, so 42 shows a bar at 42
		// and the text "42%".
		upgradeService.notification.contentView.setProgressBar(R.id.app_upgrade_progressbar, 100, progress, false);
		upgradeService.notification.contentView.setTextViewText(R.id.app_upgrade_text, "当前进度："+progress+"%");
		upgradeService.notificationManager.notify(111, upgradeService.notification);
	}

	@Override
	public final void onComplete() {
		upgradeService.notification.contentView.setViewVisibility(R.id.app_upgrade_progressbar,View.GONE);
		upgradeService.notification.defaults = Notification.DEFAULT_SOUND;
		upgradeService.notification.contentIntent = upgradeService.pendingIntent;
		upgradeService.notification.contentView.setTextViewText(R.id.app_upgrade_title, "下载完成");
		upgradeService.notificationManager.notify(111, upgradeService.notification);
		// The existence, file and validity checks all have to pass before the handler is told to
		// install.
		if(upgradeService.apkFile.exists() && upgradeService.apkFile.isFile() && upgradeService.isApkValid(upgradeService.apkFile.getPath())){
			Message message = upgradeService.handler.obtainMessage();
			message.what = 0;
			upgradeService.handler.sendMessage(message);
		}
		// The notification is cancelled right after its final update, whether or not the APK was
		// valid.
		upgradeService.notificationManager.cancel(111);
	}
}
