/*
 * Opens the change dialog for one reservation. It inflates the dialog layout, shows the row's date
 * in a view the activity keeps as dayView, and wires the confirm button to
 * ReserveChangeConfirmListener with the amount field.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.winner.trades.R;

final class ReserveChangeClickListener implements View.OnClickListener {

	final ReserveWithdrawActivity activity;
	/**
	 * Date string with hyphens removed, as ReserveWithdrawAdapter builds it.
	 */
	String day;

	public ReserveChangeClickListener(ReserveWithdrawActivity activity,
			String finalTime) {
		this.activity = activity;
		this.day = finalTime;
	}

	@Override
	public void onClick(View v) {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.dialog_reserve_withdraw_change_view, null);
		// The view is stored on the activity, so opening another change dialog replaces the view
		// the confirm step reads.
		activity.dayView = (TextView) view
				.findViewById(R.id.tv_reserve_withdraw_change_day);
		// The confirm step reads the date from this view.
		activity.dayView.setText(day);
		final EditText mEditText = (EditText) view
				.findViewById(R.id.et_reserve_withdraw_change_money_amount);
		// The negative button has no listener, so it only closes the dialog.
		AlertDialog addDialog = new AlertDialog.Builder(activity)
				.setTitle("预约变更").setView(view)
				.setPositiveButton(R.string.button_confirm,
						new ReserveChangeConfirmListener(this, mEditText))
				.setNegativeButton(R.string.cancel_btn_text, null).create();

		addDialog.show();
	}
}
