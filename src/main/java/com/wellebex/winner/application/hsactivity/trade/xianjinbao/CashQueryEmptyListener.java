/*
 * Dialog button callback with an empty click handler; it never reads the activity reference it
 * stores.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.content.DialogInterface;

final class CashQueryEmptyListener implements DialogInterface.OnClickListener{
	final CashQueryActivity activity;
	
	CashQueryEmptyListener(CashQueryActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
