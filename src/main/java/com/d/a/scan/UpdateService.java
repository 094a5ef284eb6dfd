/*
 * Guards update work with two static task slots: each start method refuses to begin while its slot
 * is filled, and the slot is emptied through checkFinished or updateFinished.
 */
package com.d.a.scan;

import android.content.Context;

import com.d.update.engine.UpdateEngine;

/**
 * 病毒库更新服务: checkUpdate 检查是否有新版本, startUpdate 下载并装入新病毒库。
 * 同一时间每种任务只运行一个。
 */
public final class UpdateService {

	/**
	 * 扫描引擎, 任务开始时取自 ScanController
	 */
	static UpdateEngine engine;

	/**
	 * 更新前的病毒库版本
	 */
	static int currentVersion;

	private static String moduleDir = null;

	private static CheckTask updateTask = null;

	private static UpdateCheckTask checkTask = null;

	private UpdateService() {
	}

	/**
	 * 检查服务器上是否有新版本, 结果经 callback 返回
	 */
	public static synchronized void checkUpdate(Context context, UpdateCallback callback) {
		// A second call while a check runs only logs a warning; its callback is not used.
		if (checkTask != null) {
			ScanLog.logWarn();
			return;
		}
		checkTask = new UpdateCheckTask(context, callback);
		checkTask.execute();
	}

	/**
	 * 开始更新病毒库, 进度经 callback 返回
	 */
	public static synchronized void startUpdate(Context context, ScanCallback callback) {
		if (updateTask != null) {
			ScanLog.logWarn();
			return;
		}
		// Set before the task is created, so getModuleDir gives this path from then on.
		moduleDir = FileUtils.getDataDir(context) + "VSAPI";
		updateTask = new CheckTask(context, callback);
		updateTask.execute();
	}

	/**
	 * 引擎模块所在目录
	 */
	static String getModuleDir() {
		return moduleDir;
	}

	/**
	 * 更新任务结束
	 */
	static synchronized void updateFinished() {
		updateTask = null;
	}

	/**
	 * 检查任务结束
	 */
	static synchronized void checkFinished() {
		checkTask = null;
	}
}
