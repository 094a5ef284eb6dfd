/*
 * A dialog click handler that finishes the apply business's entrust page, whichever button was
 * pressed.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.content.DialogInterface;

final class FinishEntrustPageListener implements
		DialogInterface.OnClickListener {
	final BjhgAgencyApplyBusiness business;
	
	FinishEntrustPageListener(BjhgAgencyApplyBusiness applyBusiness){
		business=applyBusiness;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		business.getEntrustPage().finish();
	}
}
