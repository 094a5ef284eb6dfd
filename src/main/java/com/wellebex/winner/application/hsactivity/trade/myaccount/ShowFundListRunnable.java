/*
 * Renders fundData on the UI thread: it rebuilds the fund rows with buildFundList, writes the
 * formatted totalAmount and binds the rows to a lazily created FundItemAdapter.
 */
package com.wellebex.winner.application.hsactivity.trade.myaccount;

import java.util.ArrayList;

import com.wellebex.winner.application.hsactivity.trade.myaccount.a.FundItem;
import com.wellebex.winner.application.hsactivity.trade.myaccount.a.FundItemAdapter;
import com.wellebex.winner.helper.StringUtils;

final class ShowFundListRunnable implements Runnable {
	final MineAccountFundFinancingActivity activity;

	ShowFundListRunnable(MineAccountFundFinancingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.fundData != null) {
			if (activity.fundList == null)
				activity.fundList = new ArrayList<FundItem>();
			if (activity.fundAdapter == null)
				activity.fundAdapter = new FundItemAdapter(activity);
			// Each run rebuilds the list and adds this result's shares to totalAmount again,
			// because buildFundList does not reset the sum.
			activity.fundList = activity.buildFundList(activity.fundData);
			// Example: totalAmount 300.5 becomes "300.5" before formatAmount.
			String total =String.valueOf(activity.totalAmount);
			activity.totalText.setText(StringUtils.formatAmount(total));
			if (activity.fundList != null) {
				activity.fundAdapter.setItems(activity.fundList);
				activity.listView.setAdapter(activity.fundAdapter);
			}
		}

	}

}
