/*
 * Shows the description for a tapped radar label: view ids 1000 to 1004 select parts 0 to 4 of the
 * '#'-separated indicator config for a message dialog.
 */
package com.wellebex.winner.trade.bus.margin;

import android.view.View;

import com.wellebex.winner.application.widget.OnTabClickListener;

final class RiskIndicatorClickListener implements OnTabClickListener {
	final MarginRiskAnalysisActivity activity;
	final String indicatorConfig;

	RiskIndicatorClickListener(MarginRiskAnalysisActivity marginRiskAnalysisActivity,String indicatorConfig) {
	  this.activity = marginRiskAnalysisActivity;
	  this.indicatorConfig = indicatorConfig;
	}

	@Override
	public final void onClick(View v) {
		// Ids outside 1000–1004 match no case and do nothing; the config is split again on each
		// click, and each case needs at least that many parts.
		switch (v.getId()) {
		case 1000:
			this.activity.showMessageDialog(this.indicatorConfig.split("#")[0]);
			break;
		case 1001:
			this.activity.showMessageDialog(this.indicatorConfig.split("#")[1]);
			break;
		case 1002:
			this.activity.showMessageDialog(this.indicatorConfig.split("#")[2]);
			break;
		case 1003:
			this.activity.showMessageDialog(this.indicatorConfig.split("#")[3]);
			break;
		case 1004:
			this.activity.showMessageDialog(this.indicatorConfig.split("#")[4]);
			break;
		}
	}
}
