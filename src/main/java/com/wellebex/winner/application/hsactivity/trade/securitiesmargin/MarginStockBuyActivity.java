/*
 * Margin buy order screen: it validates the entry view, builds an EntrustRequest with direction
 * "1" and price mode "0", and passes it to the confirm dialog of BuyEntrustActivity. The entrust
 * function id is 302. refreshData reloads holdings, and getEntrustNo reads the order number back
 * from the reply payload.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.sdk.common.packet.trade.margin.EntrustRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 委托买入页面
 */
public class MarginStockBuyActivity extends BuyEntrustActivity {

	/** 新股申购界面置为 true */
	protected boolean isNewStock;

	@Override
	public void onWellebexCreate(Bundle icicle) {
		// initContentView runs before the base create call, so a subclass that overrides it
		// supplies its own layout in time.
		initContentView();
		super.onWellebexCreate(icicle);
		// Set after the base create call, so this value replaces anything the base set for the id.
		entrustFunctionId = 302;
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "委托买入";
	}
	
	protected void initContentView() {
		setContentView(R.layout.trade_stock_buystock_activity);
	}

	@Override
	protected void refreshData() {
		TradeRequests2.queryHoldingsByCode(networkCallback, null, true);
	}

	@Override
	protected final void onBeforeSubmit() {
		// Invalid input ends here, with no request built and no dialog shown.
		if (! isInputValid()) {
			return;
		} 
		String stockPlate = this.stockPlate;
		// The order type is set only when function "1-27" is enabled and the activity's stockPlate
		// field (not the view's) is "Z" or "S". For example, with the function on and plate "S",
		// isQQZ is true and the order type is "1"; with any other plate no order type is set.
		boolean isChasemartices = AppContext.getInstance().getDbHelper().hasFunction("1-27");
		boolean isQQZ = isChasemartices && ("Z".equals(stockPlate) || "S".equals(stockPlate));

		EntrustRequest newRequest = new EntrustRequest();
		// setStockCode takes the exchange type (the view's getStockPlate) and setCode the stock
		// code, which the view gives from its code input (getCode; its getStockCode is the
		// exchange type too).
		newRequest.setStockCode(entrustView.getStockPlate());
		newRequest.setCode(entrustView.getCode());
		newRequest.setAmount(entrustView.getAmount());
		newRequest.setPrice(entrustView.getPrice());
		newRequest.setDirection("1");
		newRequest.setAccount(entrustView.getAccountCode());
		newRequest.setPriceMode("0");
		if (isQQZ) {
			newRequest.setOrderType("1");
		}
		 
		showConfirmDialog(newRequest);
	}

	@Override
	final protected String getEntrustNo(ProtocolMessage mashup) {
		// The reply payload is parsed as an EntrustRequest only to read its entrust number.
		return new EntrustRequest(mashup.getPayload()).
				getEntrustNo();
	}
}
