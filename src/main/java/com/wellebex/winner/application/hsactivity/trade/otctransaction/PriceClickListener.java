/*
 * Sell button handler for the priced-sell screen: valid input shows a confirmation from
 * buildSummary(false) wired to PriceConfirmListener and PriceCancelListener.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.view.View;

import com.wellebex.winner.helper.StringUtils;

final class PriceClickListener implements View.OnClickListener {
	final TranOTCPriceAcitvity owner;

	PriceClickListener(TranOTCPriceAcitvity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (owner.validateInput()) {

			String info = owner.buildSummary(false);
			
			StringUtils.showDialog(owner, "定价卖出", info,
					new PriceConfirmListener(this), new PriceCancelListener(this),
					owner.infoValue);
		}
	}
}
