/*
 * Dialog button handler. It shows progress and calls downloadMyStocks with the given stockCode
 * string as its first argument. It stores the returned sequence in requestSeq, then closes the
 * dialog.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.winner.network.TradeRequests2;

final class UploadSingleStockListener implements View.OnClickListener {

	UploadSingleStockListener(EditMyStockActivity activity,String stockCode,
			AlertDialog dialog) {
		this.stockCode = stockCode;
		this.dialog = dialog;
		this.activity = activity;
	}

	final String stockCode;

	final AlertDialog dialog;

	final EditMyStockActivity activity;

	@Override
	public final void onClick(View view) {
		activity.showProgressDialog();
		activity.requestSeq = TradeRequests2.downloadMyStocks(stockCode,activity.requestHandler);
		dialog.dismiss();
	}
}
