/*
 * Starts a feature-library update from the upgrade button, at once when StringUtils.isWifi is
 * true, else after a dialog warning of data use whose OK button runs UpdateConfirmListener.
 * latestVersion is cleared after starting, so the next onResume checks versions again.
 */
package com.wellebex.winner.application.hsactivity.safe;

import android.app.AlertDialog;
import android.view.View;

import com.d.a.scan.UpdateService;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.StringUtils;

final class UpdateClickListener implements View.OnClickListener {
	final SafeUpdaterActivity activity;

	UpdateClickListener(SafeUpdaterActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		if (StringUtils.isWifi(activity)) {
			UpdateService.startUpdate(activity, activity.progressCallback);
			SafeUpdaterActivity.latestVersion = null;
		} else {
			(new AlertDialog.Builder(activity))
					.setTitle(R.string.dialog_title_waring_defalut).setMessage(
							"当前网络连接非wifi,升级将带来流量消耗,是否继续?").setPositiveButton(
							android.R.string.ok, new UpdateConfirmListener(this)).setNegativeButton(
							android.R.string.cancel, null).show();
		}
	}
}
