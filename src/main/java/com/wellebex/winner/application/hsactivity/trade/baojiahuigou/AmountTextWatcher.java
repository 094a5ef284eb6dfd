/*
 * Watches the amount field of XinKaiHuiGouActivity; once editing ends, a non-empty amount calls
 * queryStockInfo, while an empty one restores the selected item's market value and shows it.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.text.Editable;
import android.text.TextWatcher;

final class AmountTextWatcher implements TextWatcher {
	final XinKaiHuiGouActivity activity;

	AmountTextWatcher(XinKaiHuiGouActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(CharSequence charSequence, int position, int count, int after) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (s.toString() != null && !s.toString().equals("")) {
			this.activity.queryStockInfo();
		} else {
			// An empty amount copies the expireYearRateList entry at selectedIndex into the item,
			// so that list must be at least as long as pinZhongItems.
			this.activity.pinZhongItems[this.activity.selectedIndex].setMarket(this.activity.expireYearRateList.get(this.activity.selectedIndex));
			this.activity.deadlineRateView.setText(this.activity.pinZhongItems[this.activity.selectedIndex].getMarket());
		}
	}
}
