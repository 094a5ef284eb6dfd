/*
 * On the UI thread, rebuilds the result list from the response when a queryHelper exists. It then
 * sums two amount columns over every row of dataSet and shows the formatted totals. The configured
 * counter_type decides which columns are summed and what the captions say.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;

final class IPOLuckyQueryRefreshTask implements Runnable {
	final IPOLuckyQueryHandler handler;
	final ProtocolMessage response;

	IPOLuckyQueryRefreshTask(IPOLuckyQueryHandler handler,
			ProtocolMessage response) {
		this.handler = handler;
		this.response = response;
	}

	@Override
	public final void run() {
		// Without a queryHelper the list is left unchanged, but the totals below are still
		// computed.
		if (handler.activity.queryHelper != null) {
			handler.activity.listAdapter
					.setItems(handler.activity.queryHelper.parseResponse(response));
			handler.activity.listAdapter
					.setTitleInfo(handler.activity.queryHelper.getColumns());
			handler.activity.titleListView
					.bindTitles(handler.activity.listAdapter);
			handler.activity.titleListView
					.setAdapter(handler.activity.listAdapter);
			handler.activity.listAdapter.notifyDataSetChanged();
		}
		// Totals start at 0.0, so an empty dataSet shows formatted zeros; each summed cell must
		// parse as a number, since Double.valueOf throws otherwise.
		double luckyAmount = 0.0;
		double payAmount = 0.0;
		for (int i = 0; i < handler.activity.dataSet
				.getRowCount(); i++) {
			handler.activity.dataSet.setRowIndex(i);
			// Counter type 7 reads ipo_lucky_amount and pay_amount and sets both captions on each
			// row; other types read lucky_balance and ipo_short_balance. Example: rows of 1000 and
			// 500 give 1500.0.
			if (AppContext.getInstance().getConfig().getInt("counter_type") == 7) {
				luckyAmount += Double
						.valueOf(handler.activity.dataSet
								.getString("ipo_lucky_amount"));
				payAmount += Double
						.valueOf(handler.activity.dataSet
								.getString("pay_amount"));
				handler.activity.luckyTextView.setText("中签数量");
				handler.activity.payTextView.setText("中签已缴数量");
			} else {
				luckyAmount += Double
						.valueOf(handler.activity.dataSet
								.getString("lucky_balance"));
				payAmount += Double
						.valueOf(handler.activity.dataSet
								.getString("ipo_short_balance"));
			}
		}
		// String.valueOf yields text such as 1500.0, which formatAmount turns into the shown
		// value.
		handler.activity.luckyFillTextView.setText(StringUtils
				.formatAmount(String.valueOf(luckyAmount)));
		handler.activity.fillPayTextView.setText(StringUtils
				.formatAmount(String.valueOf(payAmount)));
	}
}
