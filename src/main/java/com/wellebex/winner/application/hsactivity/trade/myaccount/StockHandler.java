/*
 * Receives both stock-screen replies and routes them by status: 405 becomes stockData and posts
 * StockTotalRunnable when it has rows, and any other status goes to StockDataRunnable on the UI
 * thread. Error replies close the progress dialog and show their text as a toast.
 */
package com.wellebex.winner.application.hsactivity.trade.myaccount;

import android.os.Message;

import com.wellebex.trade.message.AssetBalance;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class StockHandler extends ResponseHandler {
	final MineAccountStockActivity activity;

	StockHandler(MineAccountStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Message message) {
		ProtocolMessage suessData = (ProtocolMessage) message.obj;
		int functionId = suessData.getStatus();
		byte oriData[] = suessData.getPayload();
		// A reply with no payload is ignored.
		if (oriData != null)
			if (405 == functionId) {
				activity.stockData = new AssetBalance(oriData);
				int count = activity.stockData.getRowCount();
				// The loop only moves the cursor and leaves it on the last row; StockTotalRunnable
				// rewinds before reading.
				for (int i = 0; i < count; i++) {
					activity.stockData.setIndex(i);
				}

				if (count > 0 && activity.stockData != null
						&& activity.stockData.getRowCount() != 0)
					activity.handler.post(new StockTotalRunnable(activity));
			} else {
				activity.runOnUiThread(new StockDataRunnable(activity, oriData, functionId));
			}
	}

	@Override
	public final void onFinished() {
		
	}

	@Override
	public final void dispatchResponse(ProtocolMessage response) {
		activity.dismissProgressDialog();
		if (!StringUtils.isEmpty((CharSequence) response.getErrorInfo()))
			activity.showToast(response.getErrorInfo());
	}

}
