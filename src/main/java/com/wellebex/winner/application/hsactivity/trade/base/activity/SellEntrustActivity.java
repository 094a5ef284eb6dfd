/*
 * Sell version of the order entry screen. It sets the sell button style, direction text and the
 * "可卖" amount label. When the price field is empty, a quote update fills in a default price. Its
 * submitOrder queries the sellable amount, and the status-300 reply sets that amount through
 * handleOtherResponse.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.os.Bundle;

import com.wellebex.trade.request.StockEntrustRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

public class SellEntrustActivity extends EntrustActivity {
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {

		super.onWellebexCreate(savedInstanceState);
		setButtonStyle(1, "卖出");
		directionText = "委托卖出";
		entrustView.setAmountLabel("可卖");
    }

	@Override
	final protected void updateQuoteInfo(String nowPrice, String avgPrice,
			String hghPrice, String lowPrice, String preClose) {
		super.updateQuoteInfo(nowPrice, avgPrice, hghPrice, lowPrice, preClose);
		// Only an empty price field is filled, so a price the user typed is never overwritten.
		if (StringUtils.isEmpty((CharSequence) entrustView.getPrice())) {

			try {
				// All four values are parsed before any check, so one empty or unparseable value
				// throws and no default is set. For example, an empty high price blocks a valid
				// now price. Otherwise the first value above 0.00001, in the order now, high, low,
				// previous close, is used.
				float p = Float.parseFloat(nowPrice);
				float p1 = Float.parseFloat(hghPrice);
				float p2 = Float.parseFloat(lowPrice);
				float p3 = Float.parseFloat(preClose);
				if (!StringUtils.isEmpty((CharSequence) nowPrice) && p > 0.00001) {
					entrustView.setDefaultPrice(nowPrice);
				} else if (!StringUtils.isEmpty((CharSequence) hghPrice) && p1 > 0.00001) {
					entrustView.setDefaultPrice(hghPrice);
				} else if (!StringUtils.isEmpty((CharSequence) lowPrice) && p2 > 0.00001) {
					entrustView.setDefaultPrice(lowPrice);
				} else if (!StringUtils.isEmpty((CharSequence) preClose)
						&& p3 > 0.00001) {
					entrustView.setDefaultPrice(preClose);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void submitOrder(String price) {
		// Queries the sellable amount for the current code, exchange, entrust type, account and
		// price; this does not place the order.
		TradeRequests2.queryEntrustEnableAmount(false, networkCallback, entrustView.getStockCode(), entrustView.getExchangeType(), false,
				entrustView.getEntrustType(), entrustView.getStockAccount(), price);
	}

	/**
	 * 
	 * 处理最大可卖股数
	 * 
	 */
	protected final void handleSellableResponse(StockEntrustRequest result) {
		String sellEnable = result.getErrorNo();
		// At least one row and an error number that is empty or "0" give the first row's enable
		// amount; any other reply shows "0".
		if (result.getRowCount() > 0 && (StringUtils.isEmpty((CharSequence) sellEnable) || "0".equals(sellEnable))) {
			result.setIndex(0);
			entrustView.setEnableAmount(result.getEnableAmount());
		} else {
			entrustView.setEnableAmount("0");
		}
	}

	@Override
	protected boolean handleOtherResponse(ProtocolMessage msg) {

		boolean handled = true;

		// Only status 300 is consumed; others return false, which then becomes handleResponse's
		// result.
		switch (msg.getStatus()) {
		case 300:
			handleSellableResponse(new StockEntrustRequest(msg.getPayload()));
			break;
		default:
			handled = false;
		}

		return handled;
	}

	@Override
	final protected void onInputChanged(String text) {
		super.onInputChanged(text);
		// A price that is unparseable or below 0.00001 stops here, so no query is sent.
		String priceText = entrustView.getPrice();
		try {
			if (0.00001 > Float.parseFloat(priceText)) {
				return;
			}
		} catch (Exception e) {
			return;
		}
		onStockCodeComplete();
	}

	protected void onStockCodeComplete() {
		// Only a code of exactly six characters triggers the query; for example, "60051" does
		// nothing.
		if (entrustView.getStockCode().length() == 6) {
			submitOrder(entrustView.getPrice());
		}
	}
}
