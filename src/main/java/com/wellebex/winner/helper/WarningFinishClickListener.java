package com.wellebex.winner.helper;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Handles the OK button of WarningDialogTask by clearing the shared StringUtils dialog and
 * context, then casting the task's context to Activity and finishing it. A context that is not an
 * Activity makes the cast throw ClassCastException.
 */
final class WarningFinishClickListener implements DialogInterface.OnClickListener {
			final WarningDialogTask control;

			WarningFinishClickListener(WarningDialogTask control) {
				this.control = control;
			}

			@Override
			public final void onClick(DialogInterface dialog, int which) {
				StringUtils.dialog = null;
				StringUtils.dialog = null;
				StringUtils.context = null;
				((Activity) control.context).finish();
			}
		}
