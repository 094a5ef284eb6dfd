/*
 * Resolves a connect stock after the dispatcher's lookup and routes it, using the mode and context
 * the dispatcher stored before querying. For a status-217 reply with one row, it stores that row
 * as the dispatcher's stockKey and opens "1-21-39" in ShHk mode or "1-21-58" in SzHk mode when the
 * type matches, and otherwise shows a message. With zero or several rows, it scans them and routes
 * the last entry of the mode's kind.
 */
package com.wellebex.winner.trade2;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;

import android.content.Intent;

final class TradeResponseTask implements Runnable {
	final TradeResponseHandler handler;
	final ProtocolMessage response;

	TradeResponseTask(TradeResponseHandler handler, ProtocolMessage response) {
		this.handler = handler;
		this.response = response;
	}

	@Override
	public final void run() {
		StockPosition quote = null;
		// Replies with any other status do nothing.
		if(response.getStatus() ==  217){
			StockQueryRequest request = new StockQueryRequest(response.getPayload());
			// A single row always ends the method through one of the returns below, so the scan
			// runs only for zero or several rows.
			if(request.getRowCount() == 1){
				handler.dispatcher.stockKey = new StockPosition();
				handler.dispatcher.stockKey.setQuote(new ItemKey(request.getStockCode(), (short) request.getStockType()));
				handler.dispatcher.stockKey.setStockCode(request.getStockName());

				if(!handler.dispatcher.useSzMode){
					Intent intent = new Intent();
					// The intent carries only tradeType 1; the stock travels in
					// dispatcher.stockKey, not as an extra.
					intent.putExtra("tradeType", 1);

					// In ShHk mode only a ShHk type routes; a SzHk type is refused for ShHk
					// trading and any other type gets the main-board message.
					if(StringUtils.isShHkConnect(handler.dispatcher.stockKey.getQuote().getType())){
						ActivityNavigator.routeActivity(handler.dispatcher.context, "1-21-39",intent);
					}else if(StringUtils.isSzHkConnect(handler.dispatcher.stockKey.getQuote().getType())){
						StringUtils.showMessage("此代码不允许做沪港通业务");
					}else{
						StringUtils.showMessage("不支持港股主板交易");
					}
					return;
				}else if(handler.dispatcher.useSzMode){
					Intent intent = new Intent();
					intent.putExtra("tradeType", 1);

					// The mirror case for SzHk mode, where only a SzHk type routes, to "1-21-58".
					if(StringUtils.isShHkConnect(handler.dispatcher.stockKey.getQuote().getType())){
						StringUtils.showMessage("此代码不允许做深港通业务");
					}else if(StringUtils.isSzHkConnect(handler.dispatcher.stockKey.getQuote().getType())){
						ActivityNavigator.routeActivity(handler.dispatcher.context, "1-21-58",intent);
					}else{
						StringUtils.showMessage("不支持港股主板交易");
					}
					return;
				}
			}

			StockPosition szhk = null, shhk = null;
			boolean isOtherStock = false;
			boolean isShhk = false;
			boolean isSzhk = false;
			// Each matching row replaces the earlier one of its kind, so the last wins; for
			// example, rows ShHk A, SzHk B, ShHk C leave shhk as C and szhk as B.
			while (request.moveToNext()) {
				if(StringUtils.isShHkConnect((short) request.getStockType())){
					shhk = new StockPosition();
					shhk.setQuote(new ItemKey(request.getStockCode(), (short) request.getStockType()));
					shhk.setStockCode(request.getStockName());
					isShhk = true;
				}

				if(StringUtils.isSzHkConnect((short) request.getStockType())){
					szhk = new StockPosition();
					szhk.setQuote(new ItemKey(request.getStockCode(), (short) request.getStockType()));
					szhk.setStockCode(request.getStockName());
					isSzhk = true;
				}else{
					isOtherStock = true;
				}
			}

			// Because shhk was built from a ShHk row, the inner check takes its first branch and
			// opens "1-21-39"; with no ShHk row, the code is refused for ShHk trading.
			if(!handler.dispatcher.useSzMode){
				if(isShhk){
					quote = shhk;
					handler.dispatcher.stockKey = quote;
					Intent intent = new Intent();
					intent.putExtra("tradeType", 1);
					if(StringUtils.isShHkConnect(handler.dispatcher.stockKey.getQuote().getType())){
						ActivityNavigator.routeActivity(handler.dispatcher.context, "1-21-39",intent);
					}else if(StringUtils.isSzHkConnect(handler.dispatcher.stockKey.getQuote().getType())){
						StringUtils.showMessage("此代码不允许做沪港通业务");
					}else{
						StringUtils.showMessage("不支持港股主板交易");
					}
				}else{
					StringUtils.showMessage("此代码不允许做沪港通业务");
				}
			}else if(handler.dispatcher.useSzMode){
				// The same for SzHk mode: the last SzHk row is stored and "1-21-58" opens, or a
				// refusal shows when no such row was found.
				if(isSzhk){
					quote = szhk;

					handler.dispatcher.stockKey = quote;

					Intent intent = new Intent();
					intent.putExtra("tradeType", 1);
					if(StringUtils.isShHkConnect(handler.dispatcher.stockKey.getQuote().getType())){
						StringUtils.showMessage("此代码不允许做深港通业务");
					}else if(StringUtils.isSzHkConnect(handler.dispatcher.stockKey.getQuote().getType())){
						ActivityNavigator.routeActivity(handler.dispatcher.context, "1-21-58",intent);
					}else{
						StringUtils.showMessage("不支持港股主板交易");
					}
				}else{
					StringUtils.showMessage("此代码不允许做深港通业务");
				}
			}else{
				if (isOtherStock) {
					StringUtils.showMessage("不支持港股主板交易");
				}
			}
		}
	}
}
