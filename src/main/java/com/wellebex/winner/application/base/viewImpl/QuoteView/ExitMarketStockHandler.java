/*
 * Handles block stock list responses for ExitMarketStockView. Every ProtocolMessage hides loading
 * first, even one for an older request. A status 228 response whose retry count matches requestId
 * becomes a list of ItemKey entries, cached under currentBlock, and then the view queries that
 * block. onFinished shows the failure toast.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import android.os.Message;

import com.wellebex.packet.ItemKey;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.BlockStockRequest;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

import java.util.ArrayList;

final class ExitMarketStockHandler extends ResponseHandler {

	final ExitMarketStockView exitView;

	ExitMarketStockHandler(ExitMarketStockView view) {
		exitView = view;
	}

	@Override
	public final void onSuccess(Message msg) {
		if (msg.obj instanceof ProtocolMessage) {
			((HsMainActivity) exitView.context).hideLoading();
			ProtocolMessage pm = (ProtocolMessage) msg.obj;
			// Only an exact requestId match is used; unlike the AH and fund handlers, a retry
			// count of 0 is not accepted.
			if (pm.getRetryCount() == exitView.requestId) {
				switch (pm.getStatus()) {
				case 228:
					BlockStockRequest stocks = new BlockStockRequest(
							pm.getPayload());
					stocks.moveToFirst();
					ArrayList<ItemKey> keys = new ArrayList<ItemKey>();
					while (stocks.moveToNext())
						keys.add(new ItemKey(stocks.getStockCode(), Short
								.parseShort(stocks.getStockType())));
					// The keys are stored before startQuery(-1, currentBlock) runs, so stockCache
					// already holds this block's list during that call.
					exitView.stockCache.put(exitView.currentBlock, keys);
					exitView.startQuery(-1, exitView.currentBlock);
					break;
				}
			}
		}
	}

	@Override
	public final void onFinished() {
		// Shows the failure toast each time onFinished is called; no response state is checked.
		StringUtils.showToast("获取失败");
	}

}
