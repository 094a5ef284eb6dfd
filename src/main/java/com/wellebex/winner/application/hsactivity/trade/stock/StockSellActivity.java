/*
 * Sell order entry screen that passes order splitting and submission to an entrust handler.
 * onBeforeSubmit validates input, asks the handler to allocate the amount, and opens the confirm
 * dialog with no request packet. The confirm text gains an extra line when the handler reports
 * several allocations. sendEntrust shows a progress dialog, starts the handler with the view's
 * codes, amount, price and account, and registers a completion callback; resetInput clears the
 * handler's seat filter.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.trade.request3.EntrustOrderRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustHandler;
import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 卖出股票
 */
public class StockSellActivity extends SellEntrustActivity {

	/**
	 * Created with this activity in both roles and kept for the activity's lifetime, so the
	 * allocation made in onBeforeSubmit is still there when sendEntrust runs.
	 */
	EntrustHandler entrustHandler = new SellAsyncTask(this, this);

	@Override
	public void onWellebexCreate(Bundle bundle) {
		initLayout();
		super.onWellebexCreate(bundle);
		// The price mode is set only after the base create has run.
		setPriceMode("2");
	}
	
	protected void initLayout() {
		setContentView(R.layout.trade_stock_buystock_activity);
	}
	
	@Override
	public CharSequence getCustomeTitle() {
		return "委托卖出";
	}

	/**
	 * 刷新数据
	 */
	@Override
	protected final void refreshData() {
		TradeRequests2.queryHoldingsByCode(networkCallback, null, TradeAccountHelper.isFuturesAccount());
	}

	@Override
	protected void submitOrder(String message) {
		// Passes the message to the handler together with the view's fields. The entry view must
		// be a TradeNormalEntrustView.
		entrustHandler.submitEntrust(networkCallback, (TradeNormalEntrustView) entrustView,
				entrustView.getCode(), entrustView.getAccount(),entrustView.getStockCode(), entrustView.getEntrustType(), message);
	}

	/**
	 * 按委托数量分配后弹出确认框
	 */
	@Override
	protected final void onBeforeSubmit() {
		if (isInputValid()) {
			entrustHandler.allocateAmount(entrustView.getAmount());
			// A null packet is passed because the handler, not a prebuilt request, sends the
			// order.
			showConfirmDialog((ResponsePacket) null);
		}
	}

	@Override
	protected void sendEntrust(ResponsePacket pack) {
		showProgressDialog();
		entrustHandler.startEntrust(entrustView.getStockCode(),
				entrustView.getCode(), entrustView.getAmount(),
				entrustView.getPrice(),entrustView.getAccount());
		entrustHandler.setCompletionCallback(new SellRefreshListener(this));
	}

	@Override
	protected final void resetInput(boolean success) {
		super.resetInput(success);
		// The seat filter is cleared on every input reset, whether or not the order succeeded.
		entrustHandler.setSeatFilter((String) null);
	}

	@Override
	protected final String getEntrustNo(ProtocolMessage request) {
		EntrustOrderRequest response = new EntrustOrderRequest(((ProtocolMessage) request).getPayload());
		return response.getEntrustNo();
	}

	@Override
	protected final String getConfirmMessage() {
		String confirmMessage = super.getConfirmMessage();
		if (entrustHandler.hasMultipleAllocations()) {
			// Example: with several allocations, the base message is followed by CRLF and the
			// trade_more_entrust string.
			confirmMessage = confirmMessage + "\r\n" + getString(R.string.trade_more_entrust);
		}
		return confirmMessage;
	}

	@Override
	protected final String getHoldingInfo(String entrustPriceed) {
		// Returns empty when there is no quote or either limit is 0. Otherwise, a price above
		// ratioB or below ratioC gets a warning, and a price between them returns empty.
		if (quoteInfo == null || quoteInfo.getRatioB()==0 || quoteInfo.getRatioC()==0) {
			return "";
		} else {
			float entrustPrice = Float.valueOf(entrustPriceed);
			if (entrustPrice > quoteInfo.getRatioB()) {
				return "委托价格高于涨停价，交易可能不会成功";
			} else if (entrustPrice < quoteInfo.getRatioC()) {
				return "委托价格低于跌停价，交易可能不会成功";
			}
			return "";
		}
	}
	
	

}
