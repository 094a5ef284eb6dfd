/*
 * Sends a reservation change. It shows the progress dialog, reads the date from the activity's
 * dayView and the typed amount, builds a ReserveQueryRequest with the activity's fundCode, and
 * stores the request id in the activity's requestId.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.content.DialogInterface;
import android.widget.EditText;

import com.wellebex.trade.message.ReserveQueryRequest;
import com.wellebex.winner.network.TradeRequests2;

final class ReserveChangeConfirmListener implements
		DialogInterface.OnClickListener {
	final ReserveChangeClickListener owner;
	final EditText amountField;

	ReserveChangeConfirmListener(ReserveChangeClickListener owner,
			EditText amountField) {
		this.owner = owner;
		this.amountField = amountField;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.showProgressDialog();
		// ReserveChangeClickListener must have set dayView before this runs.
		String day = (String) owner.activity.dayView.getText();
		String amount = amountField.getText().toString();
		ReserveQueryRequest request = new ReserveQueryRequest();
		request.setStockCode(owner.activity.fundCode);
		request.setValidDate(day);
		request.setReserveBalance(amount);

		owner.activity.requestId = TradeRequests2.sendCommandLogged(
				request, owner.activity.responseHandler, false);
	}
}
