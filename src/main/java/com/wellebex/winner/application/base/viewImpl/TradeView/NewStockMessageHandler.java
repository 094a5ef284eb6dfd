/*
 * Handles two kinds of protocol responses for new-stock offers, told apart by status code. For
 * status 2306 it reads a time from the report and shows the new-stock dialog when that time falls
 * before 15:00 of its own day in GMT+8. For status 107 it turns each result row into an
 * IpoStockInfo, caches the list under "new_stock_items" (the key TradeHomeView.onResume reads),
 * and has the home view refresh its current fragment.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.TimeShareHistoryReport;
import com.wellebex.trade.query2.LastPriceRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trade.bus.ipo.model.IpoStockInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

final class NewStockMessageHandler extends ResponseHandler {

	final NewStockTracker tracker;

	NewStockMessageHandler(NewStockTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public final void onSuccess(Message msg) {
		ProtocolMessage protocolMessage = (ProtocolMessage) msg.obj;
		if (protocolMessage.getStatus() == 2306) {
			TimeShareHistoryReport report = new TimeShareHistoryReport(
					((ProtocolMessage) msg.obj).getPayload());
			// The value is treated as seconds since the epoch and scaled to milliseconds; for
			// example, 1,000 becomes 1,000,000.
			long date = report.getTotalVolume() * 1000L;
			TimeZone timeZone = TimeZone.getTimeZone("GMT+8");
			// setDefault changes the default time zone for the whole JVM, so every later
			// default-zone Calendar or date formatting in the process uses GMT+8.
			TimeZone.setDefault(timeZone);
			Calendar calendar = Calendar.getInstance(TimeZone
					.getTimeZone("GMT+8"));
			Date d = new Date();
			d.setTime(date);
			calendar.setTime(d);
			// The clone keeps the same day and its milliseconds, then moves to 15:00:00. As a
			// result, 14:59:59 counts as before and shows the dialog, while 15:00:00 and anything
			// later does not.
			Calendar c = (Calendar) calendar.clone();
			c.set(Calendar.HOUR_OF_DAY, 15);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 00);
			if (calendar.before(c)) {
				tracker.homeView.showNewStockDialog();
			}
		} else if (protocolMessage.getStatus() == 107) {
			LastPriceRequest request = new LastPriceRequest(protocolMessage.getPayload());
			List<IpoStockInfo> list = new ArrayList<IpoStockInfo>();
			// setRowIndex moves the row cursor, so each getField below reads row i.
			for (int i = 0; i < request.getRowCount(); i++) {
				request.setRowIndex(i);
				IpoStockInfo info = new IpoStockInfo();
				info.setName(request.getField("stock_name"));
				info.setCode(request.getField("stock_code"));
				String lastPrice = request.getField("last_price");
				// The price stays "--" whenever formatDecimal throws for this value.
				String price = "--";
				try {
					price = StringUtils.formatDecimal(lastPrice, 2);
				} catch (Exception e) {
				}
				info.setAllotMax(request.getField("high_amount"));
				info.setIssuePrice(price);
				info.setMarket(request.getField("exchange_type"));
				list.add(info);
			}
			// An empty result leaves both the cache and the view untouched, so a list cached
			// earlier stays in place.
			if (list.size() > 0) {
				AppContext.getInstance().getUserManager().getCache()
						.put("new_stock_items", list);
				tracker.homeView.refreshCurrentFragment();
			}
		}
	}

	@Override
	public final void onFinished() {

	}
}
