/*
 * Closes the wrapped AlertDialog when the attached view is clicked; the dialog must be non-null,
 * as it is dismissed unconditionally.
 */
package com.wellebex.winner.helper;

import android.app.AlertDialog;
import android.view.View;

final class DismissAlertDialogClickListener implements View.OnClickListener {
		final AlertDialog dialog;
		DismissAlertDialogClickListener(AlertDialog dialog) {
			this.dialog = dialog;
		}
		@Override
		public final void onClick(View view) {
			dialog.dismiss();
		}
	}
