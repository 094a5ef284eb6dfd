/*
 * Handles the confirm button of FundConfirmDialogTask. It first reports BUTTON_POSITIVE to the
 * task's listener, using the shared dialog while it is showing. It then dismisses that dialog and
 * always clears the shared dialog and context.
 */
package com.wellebex.winner.helper;

import android.content.DialogInterface;
import android.view.View;

final class FundConfirmClickListener implements View.OnClickListener {
		final FundConfirmDialogTask control;

		FundConfirmClickListener(FundConfirmDialogTask control) {
			this.control = control;
		}

		@Override
		public final void onClick(View view) {
			if (StringUtils.dialog != null && StringUtils.dialog.isShowing()
					&& control.listener != null) {
				control.listener.onClick(StringUtils.dialog,
						DialogInterface.BUTTON_POSITIVE);
			}
			// Checked again because the listener callback can dismiss or replace the shared
			// dialog.
			if (StringUtils.dialog != null && StringUtils.dialog.isShowing()) {
				StringUtils.dialog.dismiss();
			}
			StringUtils.dialog = null;
			StringUtils.context = null;
		}
	}
