package com.wellebex.winner.helper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Reports BUTTON_POSITIVE to the listener when the attached view is clicked. Nothing happens if
 * the dialog is null, not showing, or has no listener, and dismissing is left to the listener.
 */
final class PositiveButtonClickListener implements View.OnClickListener {
			final AlertDialog dialog;
			final DialogInterface.OnClickListener listener;
			PositiveButtonClickListener(AlertDialog dialog,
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
