/*
 * Click handler that dismisses its AlertDialog directly, with no showing check and no callback
 * before or after.
 */
package com.wellebex.winner.helper;

import android.app.AlertDialog;
import android.view.View;

final class DismissAlertViewClickListener implements View.OnClickListener {
			final AlertDialog dialog;

			DismissAlertViewClickListener(AlertDialog dialog) {
				this.dialog = dialog;
			}

			@Override
			public final void onClick(View view) {
				dialog.dismiss();
			}
		}
