/*
 * Closes the given alert dialog when its button is clicked;
 * MarginRiskAnalysisActivity.showMessageDialog attaches it to the OK button of its description
 * dialog.
 */
package com.wellebex.winner.trade.bus.margin;

import android.app.AlertDialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
	final MarginRiskAnalysisActivity activity;
	final AlertDialog dialog;

	DismissDialogListener(MarginRiskAnalysisActivity marginRiskAnalysisActivity,AlertDialog dialog) {
		this.activity = marginRiskAnalysisActivity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
	}
}
