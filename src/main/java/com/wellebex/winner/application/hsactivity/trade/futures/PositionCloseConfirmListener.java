/*
 * On the positive button, reads contract fields from the activity's current dataSet row. It then
 * opens screen "2-8-3" through ActivityNavigator, passing a StockPosition and the enabled amount
 * as extras.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.packet.ItemKey;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.model.StockPosition;

final class PositionCloseConfirmListener implements
		DialogInterface.OnClickListener {
	final FuturesChiCangActivity activity;

	PositionCloseConfirmListener(FuturesChiCangActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		// Placing default first does not change matching; only BUTTON_POSITIVE acts.
		default:
			break;
		case DialogInterface.BUTTON_POSITIVE:
			String contractCode = activity.dataSet.getString("contract_code");// 合约编号
			// A null or blank contract code opens nothing and shows a toast.
			if ((contractCode != null) && (contractCode.trim().length() > 0)) {
				Intent intent = new Intent();

				StockPosition stockPosition = new StockPosition();
				// The contract name goes into the stock code field, while the contract code
				// becomes the ItemKey name with type 16384.
				stockPosition.setStockCode(activity.dataSet.getString("contract_name"));
				ItemKey itemKey = new ItemKey();
				itemKey.setName(contractCode);
				itemKey.setType((short) 16384);
				stockPosition.setQuote(itemKey);
				intent.putExtra("stock_key", stockPosition);

				// The amount is passed as the raw string from enable_amount, without parsing.
				intent.putExtra("amount", activity.dataSet.getString("enable_amount"));
				intent.setFlags(16777216);
				ActivityNavigator.openActivity(activity, "2-8-3", intent);
			} else {
				activity.showToast("合约编号为空！");
			}
			break;
		}
	}
}
