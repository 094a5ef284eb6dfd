package com.wellebex.winner.helper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Adapts a view click to a dialog listener, reporting BUTTON_NEGATIVE only while the dialog is
 * non-null and showing and a listener is set. It never dismisses the dialog itself, so the
 * listener must do that if needed.
 */
final class NegativeButtonClickListener implements View.OnClickListener {
	final AlertDialog dialog;
	final DialogInterface.OnClickListener listener;

	NegativeButtonClickListener(AlertDialog dialog,
			DialogInterface.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public final void onClick(View view) {
		if (dialog != null && dialog.isShowing() && listener != null) {
			listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		}
	}
}
