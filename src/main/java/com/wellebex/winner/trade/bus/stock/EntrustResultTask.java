/*
 * Runnable that applies one pushed market message to the entrust page's stock and its five-price
 * view when it runs. Function id 205 goes straight to the view. Other messages update the stock's
 * price and snapshot only when they match the page's stock key; otherwise only the view's labels
 * are refreshed. Nothing happens when the message or the page's stock is null.
 */
package com.wellebex.winner.trade.bus.stock;

import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;

final class EntrustResultTask implements Runnable {

	final AbstractTradeStockEntrustPage entrustPage;
	final MainPushDataBase message;

	EntrustResultTask(AbstractTradeStockEntrustPage entrustPage,
			MainPushDataBase message) {
		this.entrustPage = entrustPage;
		this.message = message;
	}

	@Override
	public void run() {
		if (message != null && entrustPage.stock != null) {
			if (message.getFunctionId() == 205) {
				entrustPage.fivePriceInfoView
						.postPushData(entrustPage.stock, message);
			} else {
				// A message for the page's current stock key updates its price. A message for any
				// other key falls through to the label refresh below.
				if (message.select(entrustPage.stock
						.getItemKey())) {
					entrustPage.stock.setNewPrice(
							message.getNewPrice());
					// The cached percent text is cleared after the new price is set, so it is
					// recomputed from the new price.
					entrustPage.stock.setPercentText(null);
					boolean isSupportHkMultiLevelEntrust = AppContext
							.getInstance().getConfig()
							.getBoolean("is_support_hk_multi_level");
					// 港股在支持多档行情时不在此刷新快照
					if (!StringUtils.isHkMarket(entrustPage.stock
							.getItemKey().getCodeType())
							|| !isSupportHkMultiLevelEntrust) {
						if (entrustPage.fivePriceInfoView != null)
							entrustPage.fivePriceInfoView
									.onStockQuoteReceived(entrustPage.stock, (SnapshotQuote) message);
					}

				} else {
					entrustPage.fivePriceInfoView.updateLabels(message,
							entrustPage.stock);
				}
			}
		}
	}
}
