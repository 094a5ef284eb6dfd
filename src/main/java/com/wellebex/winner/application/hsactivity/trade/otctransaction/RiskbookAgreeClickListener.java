/*
 * On an agree click, hands result code 100 with riskReadResult "1" back to the activity that
 * started the risk book screen, then closes that screen.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.Intent;
import android.view.View;

final class RiskbookAgreeClickListener implements View.OnClickListener {
	final OtcRiskbookActivity activity;

	RiskbookAgreeClickListener(OtcRiskbookActivity otcRiskbookActivity) {
		this.activity = otcRiskbookActivity;
	}

	@Override
	public final void onClick(View v) {
		Intent resultIntent = new Intent();
		resultIntent.putExtra("riskReadResult", "1");
		activity.setResult(100, resultIntent);
		activity.finish();
	}

}
