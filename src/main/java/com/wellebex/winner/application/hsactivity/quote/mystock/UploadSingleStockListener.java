package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.winner.network.TradeRequests2;

/**
 * Asks the server for code info on one stock, showing the progress dialog until the handler
 * answers.
 */
final class UploadSingleStockListener implements View.OnClickListener {

	UploadSingleStockListener(EditMyStockActivity paramEditMyStockActivity,String stockCode,
			AlertDialog paramAlertDialog) {
		this.stockCode = stockCode;
		this.dialog = paramAlertDialog;
		this.activity = paramEditMyStockActivity;
	}

	final String stockCode;

	final AlertDialog dialog;

	final EditMyStockActivity activity;

	@Override
	public final void onClick(View paramView) {
		activity.showProgressDialog();
		activity.requestSeq = TradeRequests2.queryCodeInfo(stockCode,activity.requestHandler);
		dialog.dismiss();
	}
}
