/*
 * Reacts to a toggle on the entrust page by switching the action buttons between two layouts.
 * Checked disables the first two buttons and relabels the third and fourth; unchecked re-enables
 * them and restores the other pair of labels.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import android.widget.CompoundButton;

final class BuySellToggleListener implements CompoundButton.OnCheckedChangeListener {

	final OptionEntrust entrust;

	BuySellToggleListener(OptionEntrust optionEntrust) {
		super();
		this.entrust = optionEntrust;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button,
			boolean isChecked) {
		if (isChecked) {
			entrust.actionButtons[0].setEnabled(false);
			entrust.actionButtons[1].setEnabled(false);
			entrust.actionButtons[2].setText("备兑开仓");
			entrust.actionButtons[3].setText("备兑平仓");
		} else {
			entrust.actionButtons[0].setEnabled(true);
			entrust.actionButtons[1].setEnabled(true);
			entrust.actionButtons[2].setText("卖出开仓");
			entrust.actionButtons[3].setText("买入平仓");
		}
	}

}
