/*
 * Closes the dialog on the first button click only; the dismissed flag makes later clicks through
 * the same listener do nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import android.content.DialogInterface;

final class AgreementDialogClickListener implements DialogInterface.OnClickListener {
	final AgreementSignEntrustView view;
	boolean dismissed;

	AgreementDialogClickListener(final AgreementSignEntrustView view) {
		this.view = view;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		if (!dismissed) {
			dismissed = true;
			dialog.dismiss();
		}
	}
}
