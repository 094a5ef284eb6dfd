/*
 * Dialog button callback that does nothing on click; it never reads the activity reference it
 * keeps.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.content.DialogInterface;

final class CashQueryCancelEmptyListener implements DialogInterface.OnClickListener{
	final CashQueryActivity activity;
	
	CashQueryCancelEmptyListener(CashQueryActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
