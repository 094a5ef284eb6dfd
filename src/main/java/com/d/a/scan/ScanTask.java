/*
 * Background scan that lists the installed packages, narrows them to running ones for a quick
 * scan, and checks each non-system package's APK through the controller's engine. Every result
 * goes out as a notifier Runnable posted to a Handler created with the task. Listener calls
 * therefore run on the thread that built the task and arrive in posting order: start, then a
 * notice per package plus any infection notice, then cancelled or complete, then finished.
 * Cancellation is checked between packages.
 */
package com.d.a.scan;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ScanTask extends AsyncTask<Void, Void, Void> {
	/**
	 * Any value other than QUICK_SCAN runs a full scan.
	 */
	private int mode = QUICK_SCAN;
	public static final int QUICK_SCAN = 1;
	public static final int FULL_SCAN = 2;
	//scan 引擎对象
	final ScanController controller;
	//监听回调
	ScanListener listener;

	/**
	 * new Handler() binds to the Looper of the thread that constructs the task, and that thread
	 * must have one. ScanController builds the task in startQuickScan or startFullScan.
	 */
	private Handler handler = new Handler();
	private boolean paused = false;

	@Override
	protected final void onPreExecute() {
		
	}

	@Override
	protected final Void doInBackground(Void... args) {
		return this.scanPackages();
	}

	public ScanTask(ScanController controller, int mode, ScanListener listener) {
		super();
		this.controller = controller;
		this.mode = mode;
		this.listener = listener;
	}

	// 扫描应用
	private Void scanPackages() {
		boolean aborted = false;
		// A failed engine preparation marks the scan aborted but still walks the packages,
		// without calling the unopened engine.
		if (!controller.prepareEngine()) {
			// prepareEngine errror
			ScanLog.logWarn();
			aborted = true;
		}

		List<PackageInfo> packages = controller.context.getPackageManager()
				.getInstalledPackages(0);

		if (mode == QUICK_SCAN) {
			// 获取当前已安装包 ActivityManager
			ActivityManager actvityManager = (ActivityManager) controller.context
					.getSystemService(Context.ACTIVITY_SERVICE);
			// 获取当前运行在手机上的进程信息列表
			List<ActivityManager.RunningAppProcessInfo> procList = actvityManager
					.getRunningAppProcesses();

			List<String> procNameList = new ArrayList<String>();
			// getRunningAppProcesses may return null on some devices; it is then treated as empty.
			for (int i = 0; procList != null && i < procList.size(); i++) {
				String processName = procList.get(i).processName;
				procNameList.add(processName);
			}

			Iterator<PackageInfo> iter = packages.iterator();
			while (iter.hasNext()) {
				PackageInfo info = iter.next();
				// A package is kept only if some process name equals its package name exactly. A
				// package running solely under a name such as pkg:remote is therefore dropped.
				if (!procNameList.contains(info.packageName)) {
					iter.remove();
				}
			}
		}

		// The count is taken after filtering, so every notice reports the number of packages
		// actually walked.
		int total = packages.size();
		handler.post(new ScanStartNotifier(this, total));

		int scanned = 0;
		int infected = 0;

		for (PackageInfo info : packages) {
			// This is checked once per package, so a cancel that arrives during an engine call
			// takes effect at the next package.
			if (isCancelled()) {
				aborted = true;
				break;
			}

			if (paused) {
				ScanLog.logInfo();

				synchronized (this) {
					try {
						wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					paused = false;
				}
				continue;
			}

			// loadLabel runs here on the background thread, once per package.
			AppInfo appInfo = new AppInfo(info.packageName,
					info.applicationInfo.loadLabel(
							controller.context.getPackageManager()).toString());
			//开始扫描数据
			handler.post(new AppStartNotifier(this, appInfo.packageName,
					appInfo.label));

			// System packages, packages with no sourceDir, and every package after a failed
			// preparation get status 0 without an engine call.
			if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				int status;

				String sourceDir = info.applicationInfo.sourceDir;
				if (sourceDir == null || aborted) {
					status = 0;
				} else {
					File file = new File(sourceDir);
					String fileName = file.getName();

					//判断 app 是否有毒
					status = controller.engine.a(controller.engine.handle,
							sourceDir, fileName);
				}

				appInfo.status = status;
			} else {
				appInfo.status = 0;
			}
			// scanned becomes the 1-based position; the third package is sent as 3 of total, for
			// example 3 of 10.
			scanned++;
			//扫描结束
			handler.post(new AppScannedNotifier(this, appInfo, scanned, total));

			// Only status 1 counts as infected. The notifier gets the running count, so the second
			// infected app is reported with 2.
			if (appInfo.status == 1) {
				infected++;
				handler.post(new VirusFoundNotifier(this, appInfo, infected));
			}
		}

		// If a cancel lands after 4 of 10 packages, stats ends with scanned 10, processed 4.
		ScanStats stats = new ScanStats();
		stats.scanned = total;
		stats.processed = scanned;
		stats.infected = infected;

		// aborted covers both a cancel and a failed engine preparation; either way, the cancelled
		// notice carries CANCELLED_BY_USER.
		if (aborted) {
			handler.post(new ScanCancelledNotifier(this, stats,
					ScanError.CANCELLED_BY_USER));
		} else {
			handler.post(new ScanCompleteNotifier(this, stats));
		}
		//扫描完成
		handler.post(new ScanFinishedNotifier(this, stats));
		// Every result goes out through the handler, so the AsyncTask result is always null.
		return null;
	}

}
