/*
 * Checking the box copies the balance text into the purchase amount field; unchecking clears the
 * field, discarding any amount the user typed.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.widget.CompoundButton;

final class CopyAmountCheckListener implements CompoundButton.OnCheckedChangeListener {
	final BjhgEarlyPurchaseActivity activity;

	CopyAmountCheckListener(BjhgEarlyPurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			this.activity.purchaseMoneyInput.setText(this.activity.balanceView.getText());
		} else {
			this.activity.purchaseMoneyInput.setText("");
		}
	}
}
