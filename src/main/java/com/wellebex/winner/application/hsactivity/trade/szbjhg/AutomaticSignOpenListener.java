/*
 * On a dialog button click, opens the screen with navigation code "1-21-23-12" and passes the
 * selected stock account in the "stock_account" extra, so that screen can start on the same
 * account.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.helper.ActivityNavigator;

final class AutomaticSignOpenListener implements DialogInterface.OnClickListener {
	final SZBjhgAutomaticSignBusiness business;

	AutomaticSignOpenListener(SZBjhgAutomaticSignBusiness business) {
		this.business = business;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		// getFieldSelectedIndex supplies the selected position, not the account text, so the extra
		// holds an int index.
		intent.putExtra("stock_account",
		                business.getEntrustPage()
		                        .getFieldSelectedIndex(FieldName.stockaccount));
		ActivityNavigator.openActivity(business.getContext(),
		                               "1-21-23-12",
		                               intent);
	}
}
