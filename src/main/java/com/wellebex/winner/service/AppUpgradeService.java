/*
 * Downloads and installs an app update given by the mDownloadUrl extra. onStartCommand first looks
 * in a winner folder on external storage for an already downloaded APK. If one is found and passes
 * isApkValid, it installs that file and stops the service. Otherwise it posts a progress
 * notification with id 111 and starts UpgradeDownloadThread. UpgradeHandler later cancels that
 * notification and installs apkFile on success.
 */
package com.wellebex.winner.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.HttpDownloadListener;
import com.wellebex.winner.helper.ResourceUtils;

import java.io.File;
import java.util.Arrays;

public class AppUpgradeService extends Service {
    File apkFile = null;
	String downloadUrl;
    HttpDownloadListener downloadListener;
    /**
     * This Handler is created while the service object is constructed, so it takes that thread's
     * Looper, and UpgradeHandler can show toasts from there.
     */
    Handler handler = new UpgradeHandler(this);
	Notification notification = null;

    NotificationManager notificationManager = null;
	PendingIntent pendingIntent = null;
	File storageDir = null;
	
	public AppUpgradeService() {
		this.downloadListener = new UpgradeProgressListener(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can redeliver a start with a null intent; without a download URL there is
        // nothing to do, so the service stops.
        if (intent == null) {
        	this.stopSelf();
        	return super.onStartCommand(intent, flags, startId);
        }
        downloadUrl = intent.getStringExtra("mDownloadUrl");
        
        // When external storage is not mounted, the method returns without downloading and without
        // calling stopSelf.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
        	storageDir = new File(Environment.getExternalStorageDirectory().getPath() + "/winner");
        } else {
        	return super.onStartCommand(intent, flags, startId);
        }
        
        // Install directly when a valid package of this version is already downloaded
        if (storageDir.exists()) {
        	int start = downloadUrl.lastIndexOf("/");
        	int end = downloadUrl.length();
        	String apkName = downloadUrl.substring(start, end);
        	String apkSuffix = new String(ResourceUtils.encode("5.7.2.1".getBytes()));
        	apkFile = new File(storageDir.getPath() + "/" + apkName + apkSuffix + ".apk");
        	// Any one failed check (missing file, a directory with that name, or a foreign or
        	// unsigned package) falls through to a fresh download.
        	if (apkFile.exists() && apkFile.isFile() && isApkValid(apkFile.getPath())) {
        		installApk(apkFile);
        		stopSelf();
        		return super.onStartCommand(intent, flags, startId);
        	}
        }
        this.notificationManager = (NotificationManager) getSystemService("notification");
        this.notification = new Notification();
        Intent myIntent = new Intent();
        myIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        myIntent.setClass(getApplicationContext(), AppUpgradeService.class);
        this.pendingIntent = PendingIntent.getActivity(this, R.string.app_name, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        this.notification.icon = R.drawable.app_icon;
        this.notification.tickerText = "开始下载";
        this.notification.contentIntent = this.pendingIntent;
        this.notification.contentView = new RemoteViews(getPackageName(), R.layout.app_upgrade_notification);
        this.notification.contentView.setProgressBar(R.id.app_upgrade_progressbar, 100, 0, false);
        this.notification.contentView.setTextViewText(R.id.app_upgrade_title, "正在下载...");
        this.notification.contentView.setTextViewText(R.id.app_upgrade_text, "当前进度：0%");
        // Cancelling before notify resets any earlier upgrade notification that used id 111;
        // UpgradeHandler cancels that same id when the download ends.
        this.notificationManager.cancel(111);
        this.notificationManager.notify(111, this.notification);
 	    new UpgradeDownloadThread(this).start();
 	    return super.onStartCommand(intent, flags, startId);
     }

     public final void installApk(File file) {
         Uri uri = Uri.fromFile(file);
         Intent intent = new Intent("android.intent.action.VIEW");
         // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called from a Service
         // context, which has no task of its own.
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         intent.setDataAndType(uri, "application/vnd.android.package-archive");
         startActivity(intent);
     }

     /**
      * Returns true only when the archive can be parsed, names this app's own package, has at
      * least one signature, and has signature arrays equal element by element to those of the
      * installed package; any exception gives false.
      */
     public final boolean isApkValid(String str) {
         boolean z = false;
         try {
        	 PackageManager pm = getPackageManager();
        	 PackageInfo archiveInfo = pm.getPackageArchiveInfo(str, PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
        	 if (archiveInfo != null && getPackageName().equals(archiveInfo.packageName)) {
        		 PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
        		 Signature[] archiveSignatures = archiveInfo.signatures;
        		 if (archiveSignatures != null && archiveSignatures.length > 0
        				 && Arrays.equals(archiveSignatures, installedInfo.signatures)) {
        			 z = true;
        		 }
             }
         } catch (Exception ex) {
        	 ex.printStackTrace();
         }
         return z;
     }
}
