/*
 * Sends a new withdrawal reservation. It shows the progress dialog, takes the selected date from
 * the activity's fundSpinner and the typed amount, builds a ReserveUpdateRequest with the
 * activity's fundCode, and records the request id.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.content.DialogInterface;
import android.widget.EditText;

import com.wellebex.trade.message.ReserveUpdateRequest;
import com.wellebex.winner.network.TradeRequests2;

final class ReserveWithdrawConfirmListener implements DialogInterface.OnClickListener {
	final ReserveWithdrawAddClickListener owner;
	final EditText amountField;

	ReserveWithdrawConfirmListener(ReserveWithdrawAddClickListener owner,
			EditText amountField) {
		this.owner = owner;
		this.amountField = amountField;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.showProgressDialog();
		// The item is a String because ReserveWithdrawHandler fills the spinner with an
		// ArrayAdapter of Strings; it is null when no date has been loaded.
		String date = (String) owner.activity.fundSpinner.getSelectedItem();
		String amount = amountField.getText().toString();

		ReserveUpdateRequest request = new ReserveUpdateRequest();
		request.setValidDate(date);
		request.setReserveBalance(amount);
		request.setStockCode(owner.activity.fundCode);
		owner.activity.requestId = TradeRequests2.sendCommandLogged(
				request, owner.activity.responseHandler, false);
	}
}
