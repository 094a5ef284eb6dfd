/*
 * Queries the risk analysis again when a period button becomes checked, first blanking the
 * indicator texts: recent year sends query type "1" and now sends "2".
 */
package com.wellebex.winner.trade.bus.margin;

import android.widget.CompoundButton;

import com.wellebex.winner.trades.R;

final class PeriodCheckedListener implements
		CompoundButton.OnCheckedChangeListener {
	final MarginRiskAnalysisActivity activity;

	PeriodCheckedListener(MarginRiskAnalysisActivity riskAnalysisActivity) {
		this.activity = riskAnalysisActivity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		// Unchecked events are ignored, so only the newly selected button triggers a query.
		if (checked) {
			int buttonId = button.getId();
			if (buttonId == R.id.recent_year) {
				activity.resetIndicatorTexts();
				activity.queryRiskAnalysis("1");
			} else if (buttonId == R.id.now) {
				activity.resetIndicatorTexts();
				activity.queryRiskAnalysis("2");
			}
		}
	}
}
