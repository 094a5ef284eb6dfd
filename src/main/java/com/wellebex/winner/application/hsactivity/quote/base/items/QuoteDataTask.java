/*
 * Processes a stock-query reply on the handler. It reads the message stored by QuoteMessageHandler
 * and continues the buy or sell chosen earlier, using the selected connect channel and the
 * recorded tradeSide.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;

final class QuoteDataTask implements Runnable {
	final QuoteMessageHandler handler;

	QuoteDataTask(QuoteMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		StockPosition shenzhenStock = null;
		// Only status 217 is processed; any other reply is dropped silently.
		if (this.handler.quoteMessage.getStatus() != 217)
			return;
		StockQueryRequest request = new StockQueryRequest(
				this.handler.quoteMessage.getPayload());

		// A single row becomes currentStock directly, and the channel comes from isShenzhenThrough
		// alone. The open method then toasts if the row's type does not match.
		if (request.getCount() == 1) {
			this.handler.menu.currentStock = new StockPosition();
			this.handler.menu.currentStock.setQuote(new ItemKey(request
					.getStockCode(), (short) (int) request.getStockType()));
			this.handler.menu.currentStock.setStockCode(request.getStockName());
			if (!this.handler.menu.isShenzhenThrough) {
				BottomMenuView.openShanghaiConnectTrade(this.handler.menu);
				return;
			}
			if (this.handler.menu.isShenzhenThrough) {
				BottomMenuView.openShenzhenConnectTrade(this.handler.menu);
				return;
			}
		}

		boolean hasOther = false;
		boolean hasShenzhen = false;
		boolean hasShanghai = false;
		StockPosition shanghaiStock = null;
		// Later rows overwrite earlier ones, so the last Shanghai row and the last Shenzhen row
		// are kept. A Shanghai row is also counted in hasOther, because only the Shenzhen branch
		// skips to the next row.
		while (request.hasNext()) {

			if (StringUtils.isShanghaiConnect((short) (int) request.getStockType())) {

				shanghaiStock = new StockPosition();
				shanghaiStock.setQuote(new ItemKey(request.getStockCode(),
						(short) (int) request.getStockType()));
				shanghaiStock.setStockCode(request.getStockName());
				hasShanghai = true;
			}
			if (StringUtils.isShenzhenConnect((short) (int) request.getStockType())) {
				shenzhenStock = new StockPosition();
				shenzhenStock.setQuote(new ItemKey(request.getStockCode(),
						(short) (int) request.getStockType()));
				shenzhenStock.setStockCode(request.getStockName());
				hasShenzhen = true;
				continue;
			}
			hasOther = true;
		}

		// The selected channel decides the outcome. If no row matches it, a refusal toast is shown
		// for that channel.
		if (!this.handler.menu.isShenzhenThrough) {
			if (hasShanghai) {
				this.handler.menu.currentStock = shanghaiStock;
				BottomMenuView.openShanghaiConnectTrade(this.handler.menu);
			} else {
				StringUtils.showToast("此代码不允许做沪港通业务");
			}
		} else if (this.handler.menu.isShenzhenThrough) {
			if (hasShenzhen) {
				this.handler.menu.currentStock = shenzhenStock;
				BottomMenuView.openShenzhenConnectTrade(this.handler.menu);
			} else {
				StringUtils.showToast("此代码不允许做深港通业务");
			}
		} else if (hasOther) {
			StringUtils.showToast("不支持港股主板交易");
		}
	}
}
