package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.winner.network.TradeRequests2;

/**
 * Sends a code info query keyed by the account from the user store rather than by a stock code.
 */
final class UploadAllStockListener implements View.OnClickListener {

	UploadAllStockListener(EditMyStockActivity paramEditMyStockActivity,
			AlertDialog paramAlertDialog) {
		this.dialog = paramAlertDialog;
		this.activity = paramEditMyStockActivity;
	}

	final AlertDialog dialog;

	final EditMyStockActivity activity;

	@Override
	public final void onClick(View paramView) {
		activity.showProgressDialog();
		activity.requestSeq = TradeRequests2.queryCodeInfo(activity.getWinnerApplication().getUserStore().getAccount(),
		activity.requestHandler);
		dialog.dismiss();
	}
}
