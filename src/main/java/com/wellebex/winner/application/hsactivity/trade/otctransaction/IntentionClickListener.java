/*
 * Sell button handler for the intention screen: once validateInput passes, it shows a confirmation
 * from buildSummary(false) whose buttons go to IntentionConfirmListener and
 * IntentionCancelListener.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.view.View;

import com.wellebex.winner.helper.StringUtils;

final class IntentionClickListener implements View.OnClickListener {
	final TranOTCIntentionActivity owner;

	IntentionClickListener(TranOTCIntentionActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (owner.validateInput()) {
			String info = owner.buildSummary(false);
			StringUtils
					.showDialog(owner, "意向卖出", info, new IntentionConfirmListener(this),
							new IntentionCancelListener(this), owner.infoValue);
		}
	}
}
