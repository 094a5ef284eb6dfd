/*
 * Order page for returning borrowed stock by buying it, built on the stock buy page. The queryStep
 * field tells which request a status-722 reply answers: 0 is the holdings query from
 * requestAccountInfo, and 1 is the return-amount query sent when a stock is picked with contracts
 * hidden. sendEntrust asks for a default value through an EntrustOrderPacket, whose 702 reply
 * fills the entrust view. onEntrustSubmit builds the EntrustRequest shown in the confirm dialog.
 */
package com.wellebex.winner.trade.bus.margin;

import android.content.Context;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.sdk.comm.packet.trade.margin.EntrustOrderPacket;
import com.wellebex.sdk.comm.packet.trade.margin.EntrustRequest;
import com.wellebex.packet.trade.ReturnAmountRequest;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarginEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;
import com.wellebex.winner.cache.trade.TradeLabels;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.stock.TradeStockEntrustBuyPage;
import com.wellebex.winner.trades.R;

/**
 * 买券还券委托页面
 */
public class MarginMQHQPage extends TradeStockEntrustBuyPage {
	TradeMarginEntrustView marginEntrustView;
	public MarginMQHQPage(Context context) {
		super(context, null);
	}

	@Override
	protected final void initLayout() { 
		inflate(getContext(), R.layout.trade_margin_marketbuy_activity, this);
	}
	
	// 0: 持仓查询, 1: 应还数量查询
	private int queryStep = 0;
	
	@Override
	protected final void initViews() {
		super.initViews();
		this.checkPrice = false;
		marginEntrustView = (TradeMarginEntrustView) entrustView;
		marginEntrustView.enableMarketMode();
		marginEntrustView.loadEntrustProps("1");
		marginEntrustView.showError(0);
		if (StringUtils.isFeatureEnabled(2))
		{		
			marginEntrustView.setRepaymentVisible(true);
			marginEntrustView.initRepaymentSpinner();
			marginEntrustView.addRepaymentItem(getResources().getString(R.string.rr_huan_quan_fang_shi_auto));
			marginEntrustView.addRepaymentItem(getResources().getString(R.string.rr_huan_quan_fang_shi_custom));
		}
		marginEntrustView.setNeedAmountVisible(false);
		marginEntrustView.setRepaymentMode("rq");
		marginEntrustView.setSelectListener(new MarginMqhqListener(this));
		entrustFuncId = 704;
	}
	
	//请求账号信息
	@Override
	protected final void requestAccountInfo() {
		// queryStep is shared state. Whichever of this method or onStockSelected ran last decides
		// how the next 722 reply is read.
		queryStep = 0;
		QueryResult query = new QueryResult(112,722); 
		query.setField("money_type", "0"); 
		TradeRequests2.sendRequestTagged(query, responseCallback,"04");
	}
	
	@Override
	protected final void sendEntrust(String req) { 
		// Without a selected stock no request is sent.
		if (stock == null) { 
			return;
		}
		String price = entrustView.getPrice();
		if (price == null || price.length() <= 0) { 
			StringUtils.showToast("\u80a1\u4e1c\u4ee3\u7801\u4e0d\u5b58\u5728!");
			return;
		} 
		// If the unit value lx is empty or equals zeroCode, req must be a non-empty number and lx
		// becomes zeroCode. Any other unit overrides req with "1". Example: unit "" with req "2"
		// sends price type "2" and zeroCode; unit "100" sends price type "1" and "100".
		String lx = entrustView.getUnit();
		if (StringUtils.isEmpty((CharSequence) lx) || TradeLabels.zeroCode.equals(lx)) {
			if (StringUtils.isEmpty((CharSequence) req) || !StringUtils.isNumeric(req)) 
				return; 
			else {
				lx = TradeLabels.zeroCode.toString();
			}
		}else {
			req ="1";
		}
		
		// The unit-or-zero value travels through setPrice and the price-type code through
		// setPriceType, under business type "7".
		EntrustOrderPacket requestObject = new EntrustOrderPacket();
		requestObject.setStockCode(price);
		requestObject.setExchangeType(entrustView.getInputText());
		requestObject.setMarket(stock.getQuoteSymbol());
		requestObject.setPriceType(req);
		requestObject.setPrice(lx);
		requestObject.setBusinessType("7");
		TradeRequests2.submitQuery(requestObject, responseCallback); 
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
		requestObject.setMarketType("1");
		// The market price label takes the price type from getAmount; anything else sends "1". The
		// account id is added only when the contract selector is visible.
		if (TradeLabels.marketPriceLabel.equals(((TradeMarketEntrustView) entrustView).getBusinessName())) {
			requestObject.setPriceType(entrustView.getAmount());
		} else {
			requestObject.setPriceType("1");
		}
		if (!marginEntrustView.isContractHidden()) {			
			requestObject.setAccountId(marginEntrustView.loadAccounts());
		}
		requestObject.setQuantity(((TradeMarketEntrustView) entrustView).getUnit());
		showConfirmDialog(requestObject);
	}
	
	/**
	 * 重发合约
	 */
	@Override
	public final void onLoad() { 
		// Does not call super.onLoad. It only re-queries contracts, and does nothing at all when
		// they are hidden.
		if (!marginEntrustView.isContractHidden())
			marginEntrustView.queryContracts();
	}
	
	@Override
	protected final void onStockSelected(final StockPosition stock) {
		// The superclass handles the stock first. Then, with contracts hidden, the amount to
		// return for that stock is queried with query type "0".
		super.onStockSelected(stock);
		if (marginEntrustView.isContractHidden()) {
			queryStep = 1;
			ReturnAmountRequest requestObject = new ReturnAmountRequest();
			requestObject.setQueryType("0");
			requestObject.setExchangeType(entrustView.getInputText());
			requestObject.setStockAccount(entrustView.getPrice());
			requestObject.setStockCode(stock.getQuoteSymbol());
			TradeRequests2.queryReturnAmount(requestObject, responseCallback); 
		}
	}
	
	@Override
	protected final String getEntrustNo(ProtocolMessage response) {
		return new EntrustRequest(response.getPayload()).getOrderNo(); 
	}
	
	@Override
	protected final boolean handleMessage(ProtocolMessage response) {
		switch (response.getStatus()) {
		case 702:
			EntrustOrderPacket responseObject = new EntrustOrderPacket(response.getPayload());
			// An empty or "0" business type counts as success, and the reply's price value becomes
			// the default; otherwise any error text is toasted. Either way the method returns true
			// without calling super.
			if (StringUtils.isEmpty((CharSequence) responseObject.getBusinessType()) || "0".equals(responseObject.getBusinessType())) {
				entrustView.setDefaultValue(responseObject.getPrice());
			} else if (!StringUtils.isEmpty((CharSequence) responseObject.getErrorInfo())) { 
				StringUtils.showToast(responseObject.getErrorInfo());
			} 
			return true;
		case 722:
			// Step 1 shows the needed-amount row only when the reply carries a payback amount, and
			// step 0 refreshes the holdings list. Both then break out to super.handleMessage.
			if (queryStep == 1) {
				ReturnAmountRequest responseObject2 = new ReturnAmountRequest(response.getPayload());
				String paybackAmount = responseObject2.getPaybackReturnAmount();
				if (StringUtils.isEmpty((CharSequence) paybackAmount)) {
					marginEntrustView.setNeedAmountVisible(false);
				} else {
					marginEntrustView.setNeedAmountVisible(true);
					marginEntrustView.setNeedAmount(paybackAmount);
				}
			} else if (queryStep == 0) {
				refreshHoldList(response);	
			}
			break;
		}
		return super.handleMessage(response);
	}
	
	@Override
	public final void onTradeCleared() {
		// Calling sendEntrust with null sends a request only when the unit holds a non-zero value.
		// With an empty or zero unit, the null req stops it.
		sendEntrust(null);
	}
	
}
