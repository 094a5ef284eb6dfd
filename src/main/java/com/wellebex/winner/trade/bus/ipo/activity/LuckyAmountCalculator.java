/*
 * Runs once a lucky query returns. It totals the amount to pay as the sum of occur_amount times
 * business_price over the rows, appends the formatted total to msg, then starts the balance query.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

import com.wellebex.winner.helper.AmountFormatter;

final class LuckyAmountCalculator implements Runnable {
	final IPOLuckyQueryGDZQActivity activity;

	LuckyAmountCalculator(IPOLuckyQueryGDZQActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handleQueryResult(activity.response);
		activity.payDouble = 0.0D;
        // setRowIndex moves the response cursor so each getString reads row i. For example, rows
        // 1000×5.5 and 500×10.0 total 10500.0.
        for ( int i = 0; i < activity.response.getRowCount(); i++ ) {
            activity.response.setRowIndex(i);
            activity.payDouble = activity.payDouble
					+ Double.valueOf(activity.response.getString("occur_amount"))
					* Double.valueOf(activity.response.getString("business_price"));
		}
		activity.msg = activity.msg
				+ AmountFormatter.format(String.valueOf(activity.payDouble)).getDisplayText();
		activity.queryBalance();
	}
}
