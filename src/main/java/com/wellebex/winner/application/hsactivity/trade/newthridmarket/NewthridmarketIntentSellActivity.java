/*
 * Sell entrust screen on SellEntrustActivity with special property "a" and price mode "2".
 * onBeforeSubmit validates the input, builds an EntrustSubmitRequest with direction "2" and
 * property "a" from the entrust view, and shows the confirm dialog; refreshData queries holdings
 * through networkCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.os.Bundle;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.trade.request2.EntrustSubmitRequest;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeSpecialPropEntrustView;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class NewthridmarketIntentSellActivity extends SellEntrustActivity {

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_special_prop_entrust_activity);
		super.onWellebexCreate(savedInstanceState);

		// Price mode and function id are set after super.onWellebexCreate, once the entrust view
		// exists.
		setPriceMode("2");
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
		if (!priceCheckEnabled || !isInputValid()) {
			return;
		}

		// 组装委托请求
		EntrustSubmitRequest request = new EntrustSubmitRequest();
		request.setExchangeType(entrustView.getExchangeType());
		request.setStockCode(entrustView.getStockCode());
		request.setEntrustAmount(entrustView.getAmount());
		request.setEntrustPrice(entrustView.getPrice());
		request.setEntrustBs("2");
		request.setEntrustProp("a");
		String marketCode = entrustView.getStockAccount();
		request.setStockAccount(marketCode);

		// 显示确认信息
		showConfirmDialog(request);
	}

	@Override
	protected final boolean handleOtherResponse(ProtocolMessage response) {
		// Runs the parent handler, then returns false every time.
		super.handleOtherResponse(response);
		return false;
	}

	@Override
	protected final void checkPriceAndSubmit(final String entrustBs) {
	}

	@Override
	protected final void setStockInfo(StockPosition slidePostion) {
		// After the inherited update, submitOrder is called with a null price.
		super.setStockInfo(slidePostion);
		submitOrder((String) null);
	}
}
