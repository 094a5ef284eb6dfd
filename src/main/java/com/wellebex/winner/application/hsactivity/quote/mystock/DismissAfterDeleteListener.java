/*
 * Confirm-button handler. It runs EditMyStockActivity.deleteSelected on the activity and then
 * dismisses the dialog, so the deletion finishes before the dialog closes.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.app.AlertDialog;
import android.view.View;

final class DismissAfterDeleteListener implements View.OnClickListener {

	DismissAfterDeleteListener(EditMyStockActivity activity,
			AlertDialog dialog) {
		this.dialog = dialog;
		this.activity = activity;
	}

	final AlertDialog dialog;

	final EditMyStockActivity activity;

	@Override
	public final void onClick(View view) {
		EditMyStockActivity.deleteSelected(activity);
		dialog.dismiss();

	}
}
