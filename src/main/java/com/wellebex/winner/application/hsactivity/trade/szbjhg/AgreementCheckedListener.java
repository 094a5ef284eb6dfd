/*
 * Enables the agreement view's newMoney control while this check box is checked and disables it
 * when unchecked, so the two states always match.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import android.widget.CompoundButton;

final class AgreementCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final AgreementSignEntrustView view;

	AgreementCheckedListener(final AgreementSignEntrustView view) {
		this.view = view;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		view.newMoney.setEnabled(isChecked);
	}
}
