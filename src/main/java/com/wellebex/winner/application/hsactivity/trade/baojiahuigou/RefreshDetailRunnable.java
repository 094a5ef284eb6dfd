package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

/**
 * Resets the inputs and shows the details of the selected item, then queries its holdings.
 */
final class RefreshDetailRunnable implements Runnable {
	final XinKaiHuiGouActivity activity;

	RefreshDetailRunnable(XinKaiHuiGouActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.amountEdit.setText("");
		this.activity.initEndDate();
		// Runs only when selectedIndex points inside pinZhongItems. Otherwise only the reset above
		// happens.
		if (this.activity.pinZhongItems != null && this.activity.pinZhongItems.length > this.activity.selectedIndex) {
			this.activity.pinZhongNameView.setText(this.activity.pinZhongItems[this.activity.selectedIndex].getName());
			this.activity.tradeUnitView.setText(this.activity.pinZhongItems[this.activity.selectedIndex].getTradeUnit());
			// The deadline row is hidden when the item has no deadline.
			if (StringUtils.isEmpty((CharSequence) this.activity.pinZhongItems[this.activity.selectedIndex].getDeadline())) {
				this.activity.deadlineRow.setVisibility(8);
			} else {
				this.activity.deadlineRow.setVisibility(0);
				this.activity.deadlineView.setText(this.activity.pinZhongItems[this.activity.selectedIndex].getDeadline());
			}
			this.activity.deadlineRateView.setText(this.activity.pinZhongItems[this.activity.selectedIndex].getExpireYearRate());
			this.activity.enableQuotaView.setText(this.activity.pinZhongItems[this.activity.selectedIndex].getEnableQuota());
			this.activity.aheadRateView.setText(this.activity.pinZhongItems[this.activity.selectedIndex].getAheadRate());
			String patchValue = this.activity.pinZhongItems[this.activity.selectedIndex].getPatchValue();
			String showFastBuy = this.activity.pinZhongItems[this.activity.selectedIndex].getShowFastBuy();
			XinKaiHuiGouActivity.access$5700(this.activity, patchValue, showFastBuy);
			XinKaiHuiGouActivity.access$5800(this.activity, this.activity.pinZhongItems[this.activity.selectedIndex].getStockCode());
			// Holdings come back through entrustCallback, which also receives the entrust
			// responses.
			TradeRequests2.queryStockHolding(this.activity.pinZhongItems[this.activity.selectedIndex].getExchangeType(), this.activity.pinZhongItems[this.activity.selectedIndex].getStockCode(), this.activity.entrustCallback);
		}
	}
}
