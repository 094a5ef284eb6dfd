/*
 * Turns a stock information response into the suggestion list for the entrust view's stock-code
 * field. It replaces the view's shared accountAdapter, which AccountInputWatcher later reattaches
 * or removes.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.os.Message;
import android.widget.ArrayAdapter;

import com.wellebex.trade.request.StockInfoRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.List;

final class AccountListHandler extends ResponseHandler {
	final BjhgAgencyEntrustView entrustView;

	AccountListHandler(BjhgAgencyEntrustView view) {
		entrustView = view;
	}

	@Override
	public final void onSuccess(Message msg) {
		// Messages whose obj is not a ProtocolMessage are ignored.
		if (msg.obj != null && (msg.obj instanceof ProtocolMessage)) {
			ProtocolMessage packet = (ProtocolMessage) msg.obj;
			switch (packet.getStatus()) {
			// Only status 6304 is handled; a response with any other status leaves the dropdown as
			// it was.
			case 6304:
				StockInfoRequest request = new StockInfoRequest(
						packet.getPayload());
				List<String> list = new ArrayList<String>();
				// Each row is visited by moving the request's cursor to it. Rows with an empty
				// stock code are skipped, so the list can be shorter than the row count, or empty.
				int count = request.getRowCount();
				for (int i = 0; i < count; i++) {
					request.moveTo(i);
					if (!StringUtils.isEmpty(request.getStockCode())) {
						list.add(request.getStockCode());
					}
				}
				// A new adapter replaces the old one on every successful response rather than
				// updating it. The field is shared so that AccountInputWatcher can reattach the
				// same instance after removing it.
				entrustView.accountAdapter = new ArrayAdapter<String>(
						entrustView.getContext(),
						R.layout.trade_login_account_dropdown_item, list);
				entrustView.stockCodeInput
						.setAdapter(entrustView.accountAdapter);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * There is nothing to clean up when the request finishes.
	 */
	@Override
	public final void onFinished() {
	}
}
