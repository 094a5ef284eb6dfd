/*
 * Adapts a view click to a DialogInterface listener. It reports BUTTON_POSITIVE only while the
 * dialog is non-null and showing and a listener exists; otherwise the click is ignored, and the
 * dialog is never dismissed here.
 */
package com.wellebex.winner.helper;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

final class DialogButtonClickListener implements View.OnClickListener {
	final Dialog dialog;
	final DialogInterface.OnClickListener listener;

	DialogButtonClickListener(Dialog dialog,
			DialogInterface.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public final void onClick(View view) {
		if (dialog != null && dialog.isShowing() && listener != null) {
			listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		}
	}
}
