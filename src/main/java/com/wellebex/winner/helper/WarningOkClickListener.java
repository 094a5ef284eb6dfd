/*
 * Handles the OK button of WarningOkDialogTask by only clearing the shared StringUtils dialog and
 * context. This lets a later dialog task show, with no further callback.
 */
package com.wellebex.winner.helper;

import android.content.DialogInterface;

final class WarningOkClickListener implements DialogInterface.OnClickListener {
			final WarningOkDialogTask control;

			WarningOkClickListener(WarningOkDialogTask control) {
				this.control = control;
			}

			@Override
			public final void onClick(DialogInterface dialog, int which) {
				StringUtils.dialog = null;
				StringUtils.dialog = null;
				StringUtils.context = null;
			}
		}
