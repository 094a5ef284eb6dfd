/*
 * Parses the fund-share reply on the UI thread and hands display to ShowFundListRunnable.
 */
package com.wellebex.winner.application.hsactivity.trade.myaccount;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.helper.StringUtils;

final class FundQueryRunnable implements Runnable {
	
	final byte data[];
	final int functionId;
	final MineAccountFundFinancingActivity activity;

	FundQueryRunnable(MineAccountFundFinancingActivity activity, int functionId, byte data[]) {
		this.activity = activity;
		this.functionId = functionId;
		this.data = data;
	}

	@Override
	public final void run() {
		// Only status 7411 is handled; any other status leaves fundData unchanged.
		if (functionId == 7411) {
			activity.fundData = new QueryResult(data);
			activity.fundData.setFunctionId(functionId);
			// An empty result still goes on to the list step after the toast.
			if (activity.fundData.getRowCount() == 0)
				StringUtils.showToast("您没有基金份额！");
			activity.runOnUiThread(new ShowFundListRunnable(activity));
		}
	}

}
