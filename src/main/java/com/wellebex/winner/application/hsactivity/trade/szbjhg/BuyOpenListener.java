/*
 * On a dialog button click, opens the screen with navigation code "1-21-23-12". The
 * "stock_account" extra carries the selected stock account position from the buy business's
 * entrust page as an int index.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.helper.ActivityNavigator;

final class BuyOpenListener implements DialogInterface.OnClickListener {
	final SZBjhgBuyBusiness business;

	BuyOpenListener(SZBjhgBuyBusiness business) {
		this.business = business;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.putExtra("stock_account",
		                business.getEntrustPage()
		                        .getFieldSelectedIndex(FieldName.stockaccount));
		ActivityNavigator.openActivity(business.getContext(),
		                               "1-21-23-12",
		                               intent);
	}
}
