/*
 * OK button handler for cash repayment that ignores clicks from other views and shows the
 * confirmation dialog only after the activity's amount check passes.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.view.View;

import com.wellebex.winner.trades.R;

final class OkButtonClickListener implements View.OnClickListener {

	OkButtonClickListener(XianJinHaiKuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (v.getId() != R.id.ok_button) {
			return;
		}
		if (activity.checkRepaymentAmount()) {
			XianJinHaiKuanActivity.showRepayConfirmDialog(activity);
		}
	}

	final XianJinHaiKuanActivity activity;

}
