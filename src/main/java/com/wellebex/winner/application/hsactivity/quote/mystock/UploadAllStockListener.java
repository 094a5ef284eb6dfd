/*
 * Dialog button handler. It shows progress and calls downloadMyStocks with the stored account and
 * the activity's requestHandler. It then records the returned sequence in requestSeq and closes
 * the dialog.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.winner.network.TradeRequests2;

final class UploadAllStockListener implements View.OnClickListener {

	UploadAllStockListener(EditMyStockActivity activity,
			AlertDialog dialog) {
		this.dialog = dialog;
		this.activity = activity;
	}

	final AlertDialog dialog;

	final EditMyStockActivity activity;

	@Override
	public final void onClick(View view) {
		activity.showProgressDialog();
		activity.requestSeq = TradeRequests2.downloadMyStocks(activity.getWinnerApplication().getUserStore().getAccount(),
		activity.requestHandler);
		dialog.dismiss();
	}
}
