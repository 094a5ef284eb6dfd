/*
 * Uploads the locally stored watch list for the user's account. Each stored code string is
 * converted with StringUtils.toItemKey, and codes that give null are dropped. The keys go to
 * uploadMyStocks with the activity's requestHandler, and the returned sequence is stored in
 * requestSeq.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.packet.ItemKey;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.List;

final class SubmitStockListListener implements View.OnClickListener {

	SubmitStockListListener(EditMyStockActivity paramEditMyStockActivity, AlertDialog paramAlertDialog) {
		super();
		this.dialog = paramAlertDialog;
		this.activity = paramEditMyStockActivity;
	}

	final AlertDialog dialog;
	final EditMyStockActivity activity;

	@Override
	public final void onClick(View paramView) {
		String[] stockCodes = activity.getWinnerApplication().getUserStore().getStockCodes();

		List<ItemKey> keys = new ArrayList<ItemKey>();
		// A null code array leaves keys empty, which leads to the toast branch below.
		if (stockCodes != null) {
			for (String stockCode : stockCodes) {
				ItemKey key = StringUtils.toItemKey(stockCode);
				if (key != null)
					keys.add(key);
			}
		}

		// With no usable keys nothing is sent, but the dialog is still closed.
		if (keys.size() <= 0) {
			// 如果本地自选股列表为空,则不能上传
			activity.showToast("请选择上传自选股!");
			dialog.dismiss();
		} else {
			// A null, empty or single blank stored list gets a toast instead of the progress
			// dialog. The upload is sent in both branches.
			if (stockCodes == null || stockCodes.length == 0
					|| (stockCodes.length == 1 && stockCodes[0].equals(""))) {
				activity.showToast("服务器自选股被清空！");
			} else {
				activity.showProgressDialog();
			}
			activity.requestSeq = TradeRequests2.uploadMyStocks(keys, activity.getWinnerApplication().getUserStore().getAccount(), activity.requestHandler);
			dialog.dismiss();
		}

	}
}
