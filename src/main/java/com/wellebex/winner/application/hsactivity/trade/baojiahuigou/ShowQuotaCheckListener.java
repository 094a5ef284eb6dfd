/*
 * Shows or hides the end-date row from a checkbox: unchecking always hides it, while checking
 * defers to the selected item's extra value.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.view.View;
import android.widget.CompoundButton;

final class ShowQuotaCheckListener implements CompoundButton.OnCheckedChangeListener {
	final XinKaiHuiGouActivity activity;

	ShowQuotaCheckListener(XinKaiHuiGouActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!isChecked) {
			this.activity.endDateRow.setVisibility(View.GONE);
		} else if (this.activity.pinZhongItems != null && this.activity.pinZhongItems.length > 0) {
			String showFastBuy = this.activity.pinZhongItems[this.activity.selectedIndex].getExtra();
			// "0" hides the row and "1" shows it; any other value, or an empty item array, leaves
			// its visibility unchanged.
			if ("0".equals(showFastBuy)) {
				this.activity.endDateRow.setVisibility(View.GONE);
			} else if ("1".equals(showFastBuy)) {
				this.activity.endDateRow.setVisibility(View.VISIBLE);
			}
		}
	}
}
