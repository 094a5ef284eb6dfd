/*
 * Handles the cancel button of ConfirmCancelDialogTask by clearing the shared StringUtils dialog
 * and context, so a later task can show again. It then forwards the click to the task's
 * negativeListener when that listener is non-null.
 */
package com.wellebex.winner.helper;

import android.content.DialogInterface;

final class ConfirmNegativeClickListener implements DialogInterface.OnClickListener {
			final ConfirmCancelDialogTask control;

			ConfirmNegativeClickListener(ConfirmCancelDialogTask control) {
				this.control = control;
			}

			@Override
			public final void onClick(DialogInterface dialog, int which) {
				StringUtils.dialog = null;
				StringUtils.dialog = null;
				StringUtils.context = null;
				if (control.negativeListener != null) {
					control.negativeListener.onClick(dialog, which);
				}
			}
		}
