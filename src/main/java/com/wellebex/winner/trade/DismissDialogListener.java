/*
 * Dialog button handler that only dismisses the clicked dialog; the stored query activity is never
 * read here.
 */
package com.wellebex.winner.trade;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

	final HsTradeGeneralQueryActivity activity;

	DismissDialogListener(final HsTradeGeneralQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
