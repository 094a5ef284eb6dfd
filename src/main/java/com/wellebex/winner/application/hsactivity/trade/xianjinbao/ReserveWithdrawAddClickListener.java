/*
 * Opens the add-reservation dialog. It asks the activity to prepare, inflates the layout, stores
 * the dialog's date spinner on the activity as fundSpinner, and wires confirm to
 * ReserveWithdrawConfirmListener with the amount field.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.wellebex.winner.trades.R;

final class ReserveWithdrawAddClickListener implements View.OnClickListener {
	final ReserveWithdrawActivity activity;

	ReserveWithdrawAddClickListener(ReserveWithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// prepareAddDialog runs before the new spinner is stored on the activity.
		activity.prepareAddDialog();
		View view = LayoutInflater.from(activity).inflate(
				R.layout.dialog_reserve_withdraw_view, null);
		// ReserveWithdrawHandler fills this spinner when the 28413 date list arrives, and skips
		// the fill while fundSpinner is null.
		activity.fundSpinner = (Spinner) view
				.findViewById(R.id.sp_reserve_withdraw_day);
		final EditText mEditText = (EditText) view
				.findViewById(R.id.et_reserve_withdraw_money_amount);
		AlertDialog addDialog = new AlertDialog.Builder(activity).setTitle(
				"预约取款").setView(view).setPositiveButton(
				R.string.button_confirm,
				new ReserveWithdrawConfirmListener(this, mEditText))
				.setNegativeButton(R.string.cancel_btn_text, null).create();
		addDialog.show();
	}

}
