/*
 * Receives the outcome of a version check: a ScanResult, the local VersionInfo, or an available
 * remote VersionInfo.
 */
package com.d.a.scan;

/**
 * 版本更新结果回调接口
 */
public interface UpdateCallback {

	/**
	 * 版本更新结果回调
	 * 
	 * @param result
	 *            ：版本更新结果
	 */
	void onResult(ScanResult result);

	void onVersionChecked(VersionInfo localInfo);

	void onUpdateAvailable(VersionInfo remoteInfo);
}
