/*
 * Conversion screen on top of the stock-sell screen. It swaps the layout through initLayout and
 * relabels the view with "可转" and "委托". Orders use entrust property "8": submitOrder hands the
 * view and its fields to entrustHandler. sendEntrust then shows progress, starts the entrust at a
 * price for the view's amount, and registers DebtSwapRefreshCallback for completion.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;
import com.wellebex.winner.trades.R;

public class DebtSwapRequrchaseActivity extends StockSellActivity
{


	@Override
	public void onWellebexCreate(Bundle savedInstanceState)
	{
		super.onWellebexCreate(savedInstanceState);
		// An empty direction text drops the direction wording that the sell screen would otherwise
		// show.
		directionText = "";
		this.entrustView.setAvailableLabel("可转");
		this.setButtonStyle(1, "委托");
	}

	@Override
	protected final void initLayout()
	{
		setContentView(R.layout.trade_stock_debt_swap_repurchase_activity);
	}

	@Override
	protected final void submitOrder(String price)
	{
		// Queries the allowed amount first; submission waits for sendEntrust.
		entrustHandler.submitEntrust(entrustHandler, (TradeNormalEntrustView) entrustView,
				this.entrustView.getCode(), this.entrustView.getStockAccount(), this.entrustView.getExchangeType(), "8", price);
	}

	@Override
	protected final void sendEntrust(ResponsePacket packet)
	{
		this.showProgressDialog();
		// Reads code, amount, exchange type and account from the entrust view at this moment, not
		// from the packet.
		entrustHandler.startEntrustAtPrice("8", this.entrustView.getExchangeType(), this.entrustView.getCode(), this.entrustView.getEntrustAmount(), "1", this.entrustView.getStockAccount());
		entrustHandler.setCompletionCallback(new DebtSwapRefreshCallback(this));
	}

}
