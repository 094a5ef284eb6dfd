/*
 * Order page for a short sale of borrowed stock, built on the stock sell page. Setup turns on
 * market mode and price checking, turns off auto-fill, and gives the order-type spinner a single
 * market-price entry. Each price change sends a MarginQuotaRequest, whose 703 reply fills the
 * entrust view's default value. Submit builds an EntrustRequest for the confirm dialog, which
 * confirmOrder sends with sendCommandNoForce.
 */
package com.wellebex.winner.trade.bus.margin;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.comm.packet.trade.margin.EntrustRequest;
import com.wellebex.sdk.comm.packet.trade.margin.MarginQuotaRequest;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;
import com.wellebex.winner.cache.trade.TradeLabels;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.stock.TradeStockEntrustSellPage;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;

/**融券卖出
 */
public class MarginRQMCPage extends TradeStockEntrustSellPage {
	TradeMarketEntrustView marketEntrustView;
	public MarginRQMCPage(Context context) {
		super(context, null);
	}

	@Override
	protected final void initLayout() {
		inflate(getContext(), R.layout.trade_stock_marketbuy_activity, this);
	}
	
	@Override
	protected final void initViews() {
		super.initViews();
		this.checkPrice = true;
		marketEntrustView = (TradeMarketEntrustView) entrustView;
		marketEntrustView.enableMarketMode();
		marketEntrustView.disableAutoFill();
		marketEntrustView.showError(0);
		entrustFuncId = 704;
		// One-item adapter, so the only order type offered is TradeLabels.marketPriceLabel.
		ArrayList types = new ArrayList();
		types.add(TradeLabels.marketPriceLabel); 
		ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.trade_mktbuy_item, types);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		marketEntrustView.setEntrustPropAdapter(adapter);
	}
	
	@Override
	protected final void confirmOrder(ResponsePacket requestObject) {
		TradeRequests2.sendCommandNoForce(requestObject, responseCallback);
	}
	
	@Override
	protected final void onPriceChanged(String price) {
		// An empty price clears the default value instead of sending a query.
		if (StringUtils.isEmpty((CharSequence) price)) { 
			entrustView.setDefaultValue(""); 
		} else { 
			MarginQuotaRequest requestObject = new MarginQuotaRequest();
			requestObject.setExchangeType(entrustView.getInputText());
			requestObject.setStockAccount(entrustView.getDate());
			requestObject.setQuantity(entrustView.getUnit());
			requestObject.setPrice(entrustView.getPrice());
			// The amount is attached only when it is numeric, so an empty or non-numeric amount
			// leaves that field unset.
			if (StringUtils.isNumeric(marketEntrustView.getAmount()))
				requestObject.setAmount(marketEntrustView.getAmount());
			TradeRequests2.submitEntrustAck(requestObject, responseCallback); 
		} 
	}
	
	@Override
	protected final void onEntrustSubmit() {
		if (!entrustView.isRequired()) return;
		EntrustRequest requestObject = new EntrustRequest();
		requestObject.setPrice(entrustView.getPrice());
		requestObject.setDate(entrustView.getDate());
		requestObject.setExchangeType(entrustView.getInputText());
		requestObject.setStockCode(entrustView.getCode());
		requestObject.setBusinessType("7");
		requestObject.setMarketType("2");
		// The market price label takes the price type from getAmount; any other name sends "1".
		// The quantity comes straight from entrustView.getUnit.
		if (TradeLabels.marketPriceLabel.equals(((TradeMarketEntrustView) entrustView).getBusinessName())) {
			requestObject.setPriceType(entrustView.getAmount());
		} else {
			requestObject.setPriceType("1");
		}
		
		requestObject.setQuantity(entrustView.getUnit());
		showConfirmDialog(requestObject);
	}
	
	@Override
	protected final String getEntrustNo(ProtocolMessage response) {
		return new EntrustRequest(response.getPayload()).getOrderNo(); 
	}
	
	@Override
	protected final boolean handleMessage(ProtocolMessage response) {
		// Only status 703 returns true. Any other status returns false and is not passed to
		// super.handleMessage.
		boolean b = false;
		switch (response.getStatus()) { 
		case 703:
			b = true; 
			MarginQuotaRequest responseObject = new MarginQuotaRequest(response.getPayload()); 
			// Zero records set "0"; otherwise the first record's amount is used. For example, one
			// record with amount 500 sets "500".
			if (responseObject.getRecordCount() <= 0) { 
				entrustView.setDefaultValue("0"); 
			} else {
				responseObject.setIndex(0);
				entrustView.setDefaultValue(responseObject.getAmount());
			}
			break;
		} 
		return b;
	}
	
}
