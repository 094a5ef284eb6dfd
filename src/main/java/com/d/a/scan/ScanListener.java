/*
 * Callbacks for scan progress. ScanTask's notifiers deliver all of them on the thread of the
 * Handler the task created.
 */
package com.d.a.scan;

/**
 * 病毒扫描回调接口
 */
public interface ScanListener {

	/**
	 * 扫描已启动
	 */
	void onStart();

	/**
	 * 单个应用扫描完成
	 */
	void onAppScanned(AppInfo appInfo, int scanned, int total);

	void onComplete();

	void onError();

	/**
	 * 扫描被取消
	 */
	void onCancelled();
}
