/*
 * Resets the amount and end date, then fills XinKaiHuiGouActivity's detail views from the item at
 * selectedIndex and requests that item's quota. When the item array is null or selectedIndex is
 * past its end, only the resets happen.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.view.View;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

final class RefreshDetailRunnable implements Runnable {
	final XinKaiHuiGouActivity activity;

	RefreshDetailRunnable(XinKaiHuiGouActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The amount and end date are reset before the bounds check, so they are cleared even when
		// no item can be shown.
		this.activity.amountEdit.setText("");
		this.activity.initEndDate();
		if (this.activity.pinZhongItems != null && this.activity.pinZhongItems.length > this.activity.selectedIndex) {
			this.activity.pinZhongNameView.setText(this.activity.pinZhongItems[this.activity.selectedIndex].getName());
			this.activity.tradeUnitView.setText(this.activity.pinZhongItems[this.activity.selectedIndex].getQuote());
			// The deadline row is hidden when the item's name is empty; otherwise it shows that
			// same name.
			if (StringUtils.isEmpty(this.activity.pinZhongItems[this.activity.selectedIndex].getName())) {
				this.activity.deadlineRow.setVisibility(View.GONE);
			} else {
				this.activity.deadlineRow.setVisibility(View.VISIBLE);
				this.activity.deadlineView.setText(this.activity.pinZhongItems[this.activity.selectedIndex].getName());
			}
			this.activity.deadlineRateView.setText(this.activity.pinZhongItems[this.activity.selectedIndex].getMarket());
			this.activity.enableQuotaView.setText(this.activity.pinZhongItems[this.activity.selectedIndex].getOption());
			this.activity.aheadRateView.setText(this.activity.pinZhongItems[this.activity.selectedIndex].getCategory());
			String patchValue = this.activity.pinZhongItems[this.activity.selectedIndex].getUnit();
			String showFastBuy = this.activity.pinZhongItems[this.activity.selectedIndex].getExtra();
			// The unit and extra values decide the continuation views in updateContinueViews;
			// ShowQuotaCheckListener reads the same extra value as "0" or "1".
			XinKaiHuiGouActivity.updateContinueViews(this.activity, patchValue, showFastBuy);
			// The detail value both selects the shareholder entry and, together with the label,
			// keys the quota query below.
			XinKaiHuiGouActivity.selectShareholder(this.activity, this.activity.pinZhongItems[this.activity.selectedIndex].getDetail());
			// The quota comes back through entrustCallback, which also receives the entrust
			// responses.
			TradeRequests2.queryRepurchaseQuota(this.activity.pinZhongItems[this.activity.selectedIndex].getDetail(), this.activity.pinZhongItems[this.activity.selectedIndex].getLabel(), this.activity.entrustCallback);
		}
	}
}
