/*
 * Buy entrust screen built on BuyEntrustActivity with the special entrust property "a".
 * onBeforeSubmit checks the input, builds an EntrustSubmitRequest with direction "1" and property
 * "a" from the entrust view, and hands it to showConfirmDialog. submitOrder sends an
 * EntrustCheckResponse for a given price through networkCallback, and refreshData queries holdings
 * with the same callback.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.os.Bundle;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.trade.request2.EntrustSubmitRequest;
import com.wellebex.trade.message.EntrustCheckResponse;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeSpecialPropEntrustView;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class NewthridmarketIntentBuyActivity extends BuyEntrustActivity {

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// The layout must be set before super.onWellebexCreate so the entrust view exists for the
		// special-property call below.
		setContentView(R.layout.trade_special_prop_entrust_activity);
		super.onWellebexCreate(savedInstanceState);

		entrustFunctionId = 332;

		((TradeSpecialPropEntrustView) entrustView).setSpecialProp("a");
	}

	@Override
	protected final void refreshData() {
		TradeRequests2.queryHoldingsByCode(networkCallback, null, false);
	}

	@Override
	protected final String getEntrustNo(ProtocolMessage response) {
		EntrustSubmitRequest request = new EntrustSubmitRequest();
		return request.getEntrustNo();
	}

	@Override
	protected final void onBeforeSubmit() {
		// Nothing happens unless the inherited priceCheckEnabled flag is on and isInputValid
		// passes.
		if (!priceCheckEnabled || !isInputValid()) {
			return;
		}

		// 组装委托请求
		EntrustSubmitRequest request = new EntrustSubmitRequest();
		request.setExchangeType(entrustView.getExchangeType());
		request.setStockCode(entrustView.getStockCode());
		request.setEntrustAmount(entrustView.getAmount());
		request.setEntrustPrice(entrustView.getPrice());
		request.setEntrustBs("1");
		request.setEntrustProp("a");
		String marketCode = entrustView.getStockAccount();
		request.setStockAccount(marketCode);

		// 显示确认信息
		showConfirmDialog(request);
	}

	@Override
	protected final void submitOrder(final String price) {
		// 参数检查
		if (price == null || price.length() == 0) {
			return;
		}
		String marketCode = entrustView.getStockAccount();
		if (marketCode == null || marketCode.length() <= 0) {
			showToast("股东代码不存在!");
			return;
		}
		String entrustProp = entrustView.getEntrustProp();
		EntrustCheckResponse request = new EntrustCheckResponse();
		request.setStockAccount(marketCode);
		request.setExchangeType(entrustView.getExchangeType());
		// The code comes from stockInfo rather than the entrust view, so stockInfo must already
		// hold the current security.
		request.setStockCode(stockInfo.getQuoteSymbol());
		request.setEntrustPrice(price);
		request.setEntrustProp(entrustProp);
		request.setEntrustBs("1");
		TradeRequests2.sendTradeRequest(request, networkCallback);
	}

	@Override
	protected final boolean handleOtherResponse(ProtocolMessage response) {
		// The parent's result is discarded and false is returned every time.
		super.handleOtherResponse(response);
		return false;
	}
}
