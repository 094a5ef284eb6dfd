/*
 * Handles the negative button of RatePromptDialogTask. It dismisses the shared StringUtils dialog
 * if it is still showing, clears the shared dialog and context, then forwards the click to the
 * task's negativeListener when set.
 */
package com.wellebex.winner.helper;

import android.content.DialogInterface;

final class RateNegativeClickListener implements DialogInterface.OnClickListener {
			final RatePromptDialogTask control;

			RateNegativeClickListener(RatePromptDialogTask control) {
				this.control = control;
			}

			@Override
			public final void onClick(DialogInterface dialog, int which) {
				if(StringUtils.dialog!=null && StringUtils.dialog.isShowing()){
					StringUtils.dialog.dismiss();
				}
				StringUtils.dialog = null;
				StringUtils.context = null;
				if (control.negativeListener != null) {
					control.negativeListener.onClick(dialog, which);
				}
			}
		}
