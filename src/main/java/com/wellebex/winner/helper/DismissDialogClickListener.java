/*
 * Dismisses any Dialog subclass passed in when the attached view is clicked, with no callback.
 */
package com.wellebex.winner.helper;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
			final Dialog dialog;

			DismissDialogClickListener(Dialog dialog) {
				this.dialog = dialog;
			}

			@Override
			public final void onClick(View view) {
				dialog.dismiss();
			}
		}
