/*
 * OK handler for UpdateClickListener's warning dialog: does the same as the direct path, starting
 * the update with the activity's progress callback and clearing latestVersion so the next resume
 * checks again.
 */
package com.wellebex.winner.application.hsactivity.safe;

import android.content.DialogInterface;

import com.d.a.scan.UpdateService;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final UpdateClickListener parentListener;

	UpdateConfirmListener(UpdateClickListener listener) {
		this.parentListener = listener;
	}

	public final void onClick(DialogInterface dialog, int id) {
		UpdateService.startUpdate(parentListener.activity,
				parentListener.activity.progressCallback);
		SafeUpdaterActivity.latestVersion = null;
	}
}
