/*
 * Order page for buying stock on financing, built on the stock buy page, with market mode on and
 * price checking off. sendEntrust asks for a default value with an EntrustOrderPacket of business
 * type "6". Its 702 reply either fills the entrust view or shows the error text. Submit builds an
 * EntrustRequest with business type "6" and market type "1" for the confirm dialog.
 */
package com.wellebex.winner.trade.bus.margin;

import android.content.Context;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.sdk.comm.packet.trade.margin.EntrustOrderPacket;
import com.wellebex.sdk.comm.packet.trade.margin.EntrustRequest;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;
import com.wellebex.winner.cache.trade.TradeLabels;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.stock.TradeStockEntrustBuyPage;
import com.wellebex.winner.trades.R;

/**融资买入
 */
public class MarginRZMRPage extends TradeStockEntrustBuyPage {
	TradeMarketEntrustView marketEntrustView;
	public MarginRZMRPage(Context context) {
		super(context, null);
	}

	@Override
	protected final void initLayout() {
		inflate(getContext(), R.layout.trade_stock_marketbuy_activity, this);
	}
	
	@Override
	protected final void initViews() {
		super.initViews();
		this.checkPrice = false;
		marketEntrustView = (TradeMarketEntrustView) entrustView;
		marketEntrustView.enableMarketMode();
		marketEntrustView.loadEntrustProps("1");
		marketEntrustView.showError(0);
		entrustFuncId = 704;
	}
	
	@Override
	protected final void sendEntrust(String req) {
		// Without a selected stock nothing is sent.
		if (stock == null) { 
			return;
		}
		String price = entrustView.getPrice();
		if (price == null || price.length() <= 0) { 
			StringUtils.showToast("\u80a1\u4e1c\u4ee3\u7801\u4e0d\u5b58\u5728!");
			return;
		} 
		// An empty or zeroCode unit requires req to be a non-empty number and sends zeroCode. Any
		// other unit forces req to "1". Example: unit "" with req "3" sends price type "3" and
		// zeroCode; unit "200" sends "1" and "200".
		String lx = entrustView.getUnit();
		if (StringUtils.isEmpty((CharSequence) lx) || TradeLabels.zeroCode.equals(lx)) {
			if (StringUtils.isEmpty((CharSequence) req) || !StringUtils.isNumeric(req)) 
				return; 
			else {
				lx = TradeLabels.zeroCode.toString();
			}
		} else {
			req = "1";
		}
		
		EntrustOrderPacket requestObject = new EntrustOrderPacket();
		requestObject.setStockCode(price);
		requestObject.setExchangeType(entrustView.getInputText());
		requestObject.setMarket(stock.getQuoteSymbol());
		requestObject.setPriceType(req);
		requestObject.setPrice(lx);
		requestObject.setBusinessType("6");
		TradeRequests2.submitQuery(requestObject, responseCallback); 
	}
	
	
	@Override
	protected final boolean handleMessage(ProtocolMessage response) {
		// A null response returns false before its status is read.
		if (response == null) return false;
		switch (response.getStatus()) {
		case 702:
			EntrustOrderPacket responseObject = new EntrustOrderPacket(response.getPayload());
			// An empty or "0" business type means success, and the reply's price value becomes the
			// default. Otherwise non-empty error text is toasted, and 702 never reaches super.
			if (StringUtils.isEmpty((CharSequence) responseObject.getBusinessType()) || "0".equals(responseObject.getBusinessType())) {
				entrustView.setDefaultValue(responseObject.getPrice());
			} else if (!StringUtils.isEmpty((CharSequence) responseObject.getErrorInfo())) { 
				StringUtils.showToast(responseObject.getErrorInfo());
			} 
			return true;
		}
		return super.handleMessage(response);
	}
	
	
	@Override
	protected final void onEntrustSubmit() {
		if (!entrustView.isRequired()) return;
		EntrustRequest requestObject = new EntrustRequest();
		requestObject.setPrice(entrustView.getPrice());
		requestObject.setDate(entrustView.getDate());
		requestObject.setExchangeType(entrustView.getInputText());
		requestObject.setStockCode(entrustView.getCode());
		requestObject.setBusinessType("6");
		requestObject.setMarketType("1");
		// The market price label selects the price type from getAmount; any other name sends "1".
		if (TradeLabels.marketPriceLabel.equals(((TradeMarketEntrustView) entrustView).getBusinessName())) {
			requestObject.setPriceType(entrustView.getAmount());
		} else {
			requestObject.setPriceType("1");
		}
		requestObject.setQuantity(((TradeMarketEntrustView) entrustView).getUnit());
		showConfirmDialog(requestObject);
	}
	
	@Override
	protected final String getEntrustNo(ProtocolMessage response) {
		return new EntrustRequest(response.getPayload()).getOrderNo(); 
	}

	@Override
	public final void onTradeCleared() {
		// A null req sends a request only when the unit field already holds a non-zero value.
		sendEntrust(null);
	}
}
