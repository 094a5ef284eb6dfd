/*
 * Dismisses the given AlertDialog on any click of the view it is attached to, without notifying
 * any other listener.
 */
package com.wellebex.winner.helper;

import android.app.AlertDialog;
import android.view.View;

final class DismissAlertClickListener implements View.OnClickListener {
	final AlertDialog dialog;

	DismissAlertClickListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
