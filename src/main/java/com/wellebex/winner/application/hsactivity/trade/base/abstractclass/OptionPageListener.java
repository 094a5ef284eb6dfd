/*
 * Forwards each option click id, unchanged, to the option activity's onOptionSelected.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import com.wellebex.winner.application.hsactivity.trade.base.items.OptionClickListener;

final class OptionPageListener implements OptionClickListener {
	final AbstractTradeOptionActivity activity;

	OptionPageListener(AbstractTradeOptionActivity page) {
		this.activity = page;
	}

	@Override
	public final void onOptionClick(int id) {
		activity.onOptionSelected(id);
	}
}
