/*
 * Confirm-button handler for the declaration-success dialog: it clears the declaration form of the
 * activity reached through the callback, then closes the dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.content.DialogInterface;

final class CompanyResultDialogListener implements DialogInterface.OnClickListener {
		final CompanyActionCallback callback;
		CompanyResultDialogListener(CompanyActionCallback cq)
		{
			callback=cq;
		}

		@Override
		public final void onClick(DialogInterface dialog, int which) {
			HKCompanyActionDeclarationActivity.clearInputs(callback.activity);
			dialog.dismiss();
		}

	}
