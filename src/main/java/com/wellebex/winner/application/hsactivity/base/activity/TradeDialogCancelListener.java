/*
 * Dialog button listener that cancels the dialog it was clicked in, whichever button was pressed.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class TradeDialogCancelListener implements OnClickListener {
	final AbstractTradeActivity activity;
	
	TradeDialogCancelListener(AbstractTradeActivity parent) {
		activity = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
