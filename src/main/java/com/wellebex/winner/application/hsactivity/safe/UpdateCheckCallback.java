/*
 * Receives UpdateService check results for SafeUpdaterActivity and stores them in its static
 * version fields. Only onUpdateAvailable calls refreshState; onVersionChecked just writes the
 * local version text, and an ERR_UNKNOWN result shows a long toast.
 */
package com.wellebex.winner.application.hsactivity.safe;

import android.widget.Toast;

import com.d.a.scan.ScanResult;
import com.d.a.scan.UpdateCallback;
import com.d.a.scan.VersionInfo;

final class UpdateCheckCallback implements UpdateCallback {
	final SafeUpdaterActivity activity;

	UpdateCheckCallback(SafeUpdaterActivity activity) {
		this.activity = activity;
	}

	public final void onVersionChecked(VersionInfo info) {
		if (info != null) {
			SafeUpdaterActivity.localVersion = info;
			activity.codesText
					.setText("当前特征库版本号:" + SafeUpdaterActivity.localVersion.format());
		}
	}

	public final void onUpdateAvailable(VersionInfo version) {
		SafeUpdaterActivity.latestVersion = version;
		activity.refreshState();
	}

	public final void onResult(ScanResult result) {
		if (result == ScanResult.ERR_UNKNOWN) {
			Toast.makeText(activity, "检查更新出错.", Toast.LENGTH_LONG).show();
		}
	}
}
