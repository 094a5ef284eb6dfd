/*
 * Handles the OK button of WarningCallbackDialogTask by clearing the shared StringUtils dialog and
 * context first. It then forwards the click to the task's listener if one was given.
 */
package com.wellebex.winner.helper;

import android.content.DialogInterface;

final class WarningCallbackClickListener implements DialogInterface.OnClickListener {
			final WarningCallbackDialogTask control;

			WarningCallbackClickListener(WarningCallbackDialogTask control) {
				this.control = control;
			}

			@Override
			public final void onClick(DialogInterface dialog, int which) {
				StringUtils.dialog = null;
				StringUtils.dialog = null;
				StringUtils.context = null;
				if (control.listener != null) {
					control.listener.onClick(dialog, which);
				}
			}
		}
