/*
 * Opens a confirmation dialog for cancelling one reservation. Its confirm button gets this
 * listener as owner, and ReserveCancelConfirmListener reads the activity and the stored date from
 * it.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.winner.trades.R;

final class ReserveCancelClickListener implements View.OnClickListener {

	final ReserveWithdrawActivity activity;
	/**
	 * Row date with its hyphens removed by ReserveWithdrawAdapter; it is sent as valid_date on
	 * confirm.
	 */
	String validDate;

	public ReserveCancelClickListener(ReserveWithdrawActivity activity,
			String finalTime) {
		this.activity = activity;
		this.validDate = finalTime;
	}

	@Override
	public void onClick(View v) {
		AlertDialog addDialog = new AlertDialog.Builder(activity)
				.setTitle("预约取消")
				.setMessage("是否取消此预约?")
				.setPositiveButton(R.string.button_confirm,
						new ReserveCancelConfirmListener(this))
				.setNegativeButton(R.string.cancel_btn_text, null).create();
		addDialog.show();

	}
}
