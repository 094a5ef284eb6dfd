/*
 * Runs as a started, unbound service whose only work is holding a foreground notification from
 * onCreate until onDestroy.
 */
package com.wellebex.winner.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;

/**
 * 主界面运行期间的守护服务：以前台通知（编号 R.drawable.app_icon）保持进程，
 * 点击通知回到主界面。HsMainActivity 启动它，退出或销毁时停止；
 * 崩溃后的启动按同一编号撤销通知。
 */
public class ProtectService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// Null means clients cannot bind; the service is used only through start and stop.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Intent intent = new Intent(this, HsMainActivity.class);
		// SINGLE_TOP with REORDER_TO_FRONT brings an existing HsMainActivity forward instead of
		// stacking a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(R.drawable.app_icon)
				.setContentTitle(getString(R.string.app_name))
				.setContentText("正在运行")
				.setContentIntent(pendingIntent)
				.setOngoing(true)
				.getNotification();
		// The id must not be zero for startForeground; the notification stays until stopForeground
		// below.
		startForeground(R.drawable.app_icon, notification);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed, calling this
		// method again with a null intent, which is never read here.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// true also removes the notification.
		stopForeground(true);
		super.onDestroy();
	}
}
