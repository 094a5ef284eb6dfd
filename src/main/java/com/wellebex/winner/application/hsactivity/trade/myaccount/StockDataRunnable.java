/*
 * Parses a holdings reply into the activity's accountData, tagged with the reply status, then runs
 * StockListRunnable to show the rows.
 */
package com.wellebex.winner.application.hsactivity.trade.myaccount;

import com.wellebex.common.net.packet.core.request.QueryResult;

final class StockDataRunnable implements Runnable {
	
	final byte[] data;
	final int functionId;
	final MineAccountStockActivity activity;

	StockDataRunnable(MineAccountStockActivity activity, byte[] data, int functionId) {
		this.activity = activity;
		this.data = data;
		this.functionId = functionId;
	}

	@Override
	public final void run() {
		activity.accountData = new QueryResult(data);
		activity.accountData.setFunctionId(functionId);
		// StockHandler starts this runnable on the UI thread, so runOnUiThread runs the list step
		// at once.
		activity.runOnUiThread(new StockListRunnable(activity));
	}

}
