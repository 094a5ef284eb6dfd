/*
 * Used as the single positive button of RatePromptDialogTask. It dismisses the shared dialog if it
 * is showing, clears the shared dialog and context, then forwards the click to the task's
 * negativeListener when that listener is non-null.
 */
package com.wellebex.winner.helper;

import android.content.DialogInterface;

final class RatePositiveClickListener implements DialogInterface.OnClickListener {
			final RatePromptDialogTask control;

			RatePositiveClickListener(RatePromptDialogTask control) {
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
