/*
 * Ties the agree button to the check box, but only while the activity's agreed flag is true.
 * Before that, checking or unchecking leaves the button as it is.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.widget.CompoundButton;

final class RiskbookCheckListener implements CompoundButton.OnCheckedChangeListener {
	final OtcRiskbookActivity activity;

	RiskbookCheckListener(OtcRiskbookActivity otcRiskbookActivity) {
		this.activity = otcRiskbookActivity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (activity.agreed)
			activity.agreeButton.setEnabled(isChecked);
	}

}
