/*
 * A dialog click handler that asks the business's entrust page to dismiss its progress dialog,
 * whichever button was pressed.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.content.DialogInterface;

final class DismissProgressListener implements DialogInterface.OnClickListener {
	final BjhgAgencyEntrustBusiness business;

	DismissProgressListener(BjhgAgencyEntrustBusiness entrustBusiness) {
		business = entrustBusiness;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		business.getEntrustPage().dismissProgressDialog();
	}
}
