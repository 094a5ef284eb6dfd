/*
 * Sell button handler for the deal screen: once validateInput passes, it shows a confirmation
 * built from buildSummary(true) and wired to DealConfirmListener and DealCancelListener; invalid
 * input shows nothing here.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.view.View;

import com.wellebex.winner.helper.StringUtils;

final class DealClickListener implements View.OnClickListener {
	final TranOTCDealActivity owner;

	DealClickListener(TranOTCDealActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (owner.validateInput()) {

			String info = owner.buildSummary(true);
			StringUtils.showDialog(owner, "成交卖出", info,
					new DealConfirmListener(this), new DealCancelListener(this),
					owner.infoValue);
		}
	}
}
