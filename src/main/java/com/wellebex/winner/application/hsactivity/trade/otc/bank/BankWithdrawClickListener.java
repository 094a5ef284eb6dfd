/*
 * Dialog click handler that asks the page's withdrawQuery to withdraw the row index captured when
 * the listener was built, reporting through the page's messageHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.bank;

import android.content.DialogInterface;

final class BankWithdrawClickListener implements DialogInterface.OnClickListener{

	final BankPRWithdrawPage page;
	final int index;

	BankWithdrawClickListener(BankPRWithdrawPage page, int index){
		this.page = page;
		this.index = index;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		page.getContext();
		// The button id in which is ignored, so any click on this listener sends the withdrawal
		// for index.
		page.withdrawQuery.withdraw(index, page.messageHandler);
	}
}
