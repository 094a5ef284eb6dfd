/*
 * Order screen that builds an EntrustOrderRequest from the TradeETFrengouView with fixed entrust
 * bs "1", prop "N" and type "0", and after each send asks the view to reload its enable amount.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.os.Bundle;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.trade.request3.EntrustOrderRequest;
import com.wellebex.winner.application.hsactivity.trade.items.TradeETFrengouView;
import com.wellebex.winner.trades.R;

/**
 * 认购
 * 
 */
public class RenGouActivity extends ETFMainActivity {
	TradeETFrengouView rengouView;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_rengou_activity);
		super.onWellebexCreate(savedInstanceState);
		directionText = "认购";
		priceCheckEnabled = false;
		// the subscription goes out as 7764 and its reply comes back under that id
		entrustFunctionId = 7764;
		rengouView = (TradeETFrengouView) entrustView;
	}

	@Override
	public final ResponsePacket buildPacket() {
		EntrustOrderRequest m = new EntrustOrderRequest();
		m.setExchangeType(rengouView.getOrderCode());
		m.setStockCode(rengouView.getStockCode());
		m.setStockAccount(rengouView.getAccount());
		m.setEntrustAmount(rengouView.getPriceAmount());
		m.setEntrustPrice(rengouView.getEntrustAmount());
		// These three fields are constants, so every order from this screen carries the same bs,
		// prop and type.
		m.setEntrustBs("1");
		m.setEntrustProp("N");
		m.setEntrustType("0");
		return m;
	}

	@Override
	protected final void sendEntrust(ResponsePacket packet) {
		super.sendEntrust(packet);
		// Runs after super.sendEntrust, so the view's reload is requested only once the packet has
		// been handed off.
		rengouView.requestEnableAmount();
	}
}
