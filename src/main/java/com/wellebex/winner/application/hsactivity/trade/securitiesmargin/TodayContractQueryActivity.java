/*
 * Lists today's contracts: each refresh sends request 112 with index 28501, an empty query_type,
 * and both begin_date and end_date set to today. formatDate turns a timestamp into a year, month,
 * day string with no separators, using the GMT+8 calendar.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TodayContractQueryActivity extends TradeAbstractListActivity {

	@Override
	public void onWellebexCreate(Bundle icicle) {
		currentIndex = 28501;
		setContentView(R.layout.trade_stocklist_activity);
		activityId = "1-21-9-5-14";
		super.onWellebexCreate(icicle);
	}
	
	@Override  
	protected final boolean shouldRefresh() {
		showProgressDialog();
		QueryResult request = new QueryResult(112, 28501);
		request.setString("query_type", "");
		// Both dates are today, so the query covers a single day.
		request.setString("begin_date", formatDate(System.currentTimeMillis()));
		request.setString("end_date", formatDate(System.currentTimeMillis()));
		TradeRequests2.sendRequestLogged(request, responseCallback, true);
		return true;
	}
	
	private static String formatDate(long timestamp) {
		Date date = new Date(timestamp);
		// The calendar is fixed to GMT+8, so the date does not follow the device's time zone.
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		calendar.setTime(date);
		// Calendar.MONTH starts at 0, hence the +1.
		int month = calendar.get(Calendar.MONTH ) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Months and days below 10 get a leading zero: month 3, day 7 gives "03" and "07", so the
		// string ends in "0307". The int year turns into a string because the value added to it is
		// a String.
		return calendar.get(Calendar.YEAR) + (month > 9 ? Integer.toString(month) : ("0" + month)) + 
				(day > 9 ? Integer.toString(day) : ("0" + day));
	}
}
