/*
 * Handles the confirm button of ConfirmCancelDialogTask by clearing the shared StringUtils dialog
 * and context. It then forwards the click and its button id to the task's positiveListener when
 * set.
 */
package com.wellebex.winner.helper;

import android.content.DialogInterface;

final class ConfirmPositiveClickListener implements DialogInterface.OnClickListener {
			final ConfirmCancelDialogTask control;

			ConfirmPositiveClickListener(ConfirmCancelDialogTask control) {
				this.control = control;
			}

			@Override
			public final void onClick(DialogInterface dialog, int which) {
				StringUtils.dialog = null;
				StringUtils.dialog = null;
				StringUtils.context = null;
				if (control.positiveListener != null) {
					control.positiveListener.onClick(dialog, which);
				}
			}
		}
