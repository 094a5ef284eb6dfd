/*
 * When a purchase option is chosen for one stock, the part of the selected text before "-" is
 * stored as its worth value. An amount request is then sent, and the returned request id is kept
 * in reqIDS under the stock code.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trade.bus.ipo.model.IpoStockInfo;

final class PurchaseItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final PurchaseAllActivity activity;
	final IpoStockInfo item;

	PurchaseItemSelectedListener(PurchaseAllActivity activity, IpoStockInfo item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void onItemSelected(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		item.setWorthValue(StringUtils.substringBefore(((TextView) paramView)
				.getText().toString().trim(), "-"));

		// A new selection for the same code replaces that code's earlier id, so only the latest
		// request's reply is matched by PurchaseAllResponseHandler.
		activity.reqIDS.put(item.getCode(), activity.sendPurchaseRequest(
				item.getCode(), item.getIssuePrice(), item.getMarket(),
				item.getWorthValue()));
	}

	@Override
	public final void onNothingSelected(AdapterView<?> paramAdapterView) {
	}
}
