/*
 * Margin sell order screen that hands splitting and sending of the order to a StockSellTask.
 * onBeforeSubmit validates the input, has the task allocate the amount, then opens the confirm
 * dialog with no packet. sendEntrust shows progress, asks the task to start the order with the
 * view's plate, code, amount, price and account, then resets the input while keeping it. Each
 * input reset also clears the task's seat filter. When the task holds more than one allocation,
 * the confirm message gets an extra line.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.common.packet.trade.margin.EntrustRequest;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.StockSellTask;
import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class MarginStockSellActivity extends SellEntrustActivity {
	
	/**
	 * Splits a sell across seats; StockSellTask reloads the holdings and clears the input when
	 * nothing is left to send.
	 */
	StockSellTask entrustHelper = new StockSellTask(this, this);
	
	@Override
	public void onWellebexCreate(Bundle icicle) {
		setContentView(R.layout.trade_stock_buystock_activity);
		super.onWellebexCreate(icicle);
		// Price mode "2" is set after the base create call, so it replaces whatever the base set.
		setPriceMode("2");
		entrustFunctionId = 302;
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "委托卖出";
	}
	 

	@Override
	final protected void submitOrder(String jyclfs) {
		// submitOrder passes the view's values and the jyclfs argument straight to the task; the
		// view is cast to TradeNormalEntrustView, so it must be that type.
		String stockCode =entrustView.getStockCode(); 
		String accountCode =entrustView.getAccountCode();  
		String stockPlate = entrustView.getStockPlate(); 
		// The seat passed to the task comes from the view's entrust type.
		String stockSeat =  entrustView.getEntrustType();
		entrustHelper.submitEntrust(networkCallback, (TradeNormalEntrustView) entrustView, stockCode, accountCode, stockPlate, stockSeat, jyclfs);
	}

	@Override
	protected final void refreshData() {
		TradeRequests2.queryHoldingsByCode(networkCallback, null, true);
	}

	@Override
	protected final void resetInput(boolean keepInput) {
		super.resetInput(keepInput);
		// The seat filter is reset on every input reset, whether or not the input is kept.
		entrustHelper.setSeatFilter((String) null);
	}
	
	@Override
	protected final void onBeforeSubmit() {
		if(isInputValid()) {
	        // The allocation runs before the dialog, so hasMultipleAllocations in
	        // getConfirmMessage reflects this amount.
	        entrustHelper.allocateAmount(entrustView.getAmount());
			// No packet is passed, since sendEntrust has the task build the requests.
			showConfirmDialog((ResponsePacket)null);
		}
	}
	
	@Override
	protected final void sendEntrust(ResponsePacket request) {
		showProgressDialog();
		entrustHelper.startEntrust(entrustView.getStockPlate(), entrustView.getStockCode(), entrustView.getAmount(), entrustView.getPrice(), entrustView.getAccountCode());
		// The input is reset right after the task starts, keeping the entered values.
		resetInput(true);
	}

	@Override
	final protected String getEntrustNo(ProtocolMessage mashup) {
		return new EntrustRequest(mashup.getPayload()).
				getEntrustNo();
	}

	@Override
	final protected String getConfirmMessage() {
		String base = super.getConfirmMessage();
		// The extra line is joined with "\r\n" only when the amount was split across more than one
		// allocation.
		return entrustHelper.hasMultipleAllocations() ? base + "\r\n" + 
				getString(R.string.trade_more_entrust) : base;
	}


}
