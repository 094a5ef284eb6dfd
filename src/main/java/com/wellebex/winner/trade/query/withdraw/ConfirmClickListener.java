/*
 * Dialog button callback that, when pressed, asks the owning withdraw page to withdraw the row
 * index captured at construction.
 */
package com.wellebex.winner.trade.query.withdraw;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final TradeWithdrawPage owner;
	final int index;

	ConfirmClickListener(TradeWithdrawPage page, int index) {
        owner = page;
		this.index = index;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        owner.doWithdraw(index);
    }
}
