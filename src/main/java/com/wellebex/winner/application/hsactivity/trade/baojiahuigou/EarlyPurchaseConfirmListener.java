/*
 * After the user confirms, builds an EntrustQueryRequest from the current row of the activity's
 * dataSet plus the typed purchase amount and sends it, with replies going to the activity's
 * handler.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.content.DialogInterface;

import com.wellebex.trade.entrust.EntrustQueryRequest;
import com.wellebex.winner.network.TradeRequests2;

final class EarlyPurchaseConfirmListener implements DialogInterface.OnClickListener {
	final BjhgEarlyPurchaseActivity activity;

	EarlyPurchaseConfirmListener(BjhgEarlyPurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.showProgressDialog();
		EntrustQueryRequest request = new EntrustQueryRequest();
		// Serial number, date, exchange type, account and code are all read from whatever row
		// dataSet currently points at.
		request.setSerialNo(this.activity.dataSet.getString("serial_no"));
		request.setEntrustDate(this.activity.dataSet.getString("entrust_date"));
		request.setExchangeType(this.activity.dataSet.getString("exchange_type"));
		request.setStockAccount(this.activity.dataSet.getString("stock_account"));
		request.setField("stock_code", this.activity.dataSet.getString("stock_code"));
		// The amount is sent as typed, without parsing or validation here.
		request.setField("entrust_balance", this.activity.purchaseMoneyInput.getText().toString());
		TradeRequests2.sendCommandNoForce(request, this.activity.handler);
	}
}
