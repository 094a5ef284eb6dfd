/*
 * Uploads every locally stored code that converts to an ItemKey, then closes the dialog. It passes
 * the constructor's stockCode string as the second argument of uploadMyStocks, where
 * SubmitStockListListener passes the account.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.packet.ItemKey;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.List;

final class UploadLocalStockListener implements View.OnClickListener {

	UploadLocalStockListener(EditMyStockActivity activity,String stockCode,
			AlertDialog dialog) {
		super();
		this.stockCode=stockCode;
		this.dialog = dialog;
		this.activity = activity;
	}

	final AlertDialog dialog;
	final String stockCode;
	final EditMyStockActivity activity;

	@Override
	public final void onClick(View view) {
		String[] stockCodes = activity.getWinnerApplication().getUserStore().getStockCodes();

		List<ItemKey> keys = new ArrayList<ItemKey>();
		// getStockCodes must return non-null here, since the loop reads the array directly. An
		// empty key list is still uploaded.
		for (String stockCode : stockCodes) {
			ItemKey key = StringUtils.toItemKey(stockCode);
			if (key != null)
				keys.add(key);
		}
		activity.showProgressDialog();
		activity.requestSeq = TradeRequests2.uploadMyStocks(keys, stockCode, activity.requestHandler);
		dialog.dismiss();
	}

}
