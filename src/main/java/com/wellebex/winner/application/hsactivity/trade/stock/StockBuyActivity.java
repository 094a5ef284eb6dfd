/*
 * Buy order entry screen. Creation sets the layout before the base setup, and refresh queries
 * holdings by code for either a futures or a regular account. When input is valid, onBeforeSubmit
 * builds a futures order request or a regular entrust request from the entry view's fields, with
 * buy/sell flag "1" and property "0". It records the request's function id and passes the request
 * to the confirm dialog. getHoldingInfo warns when the price lies outside the quote's limit
 * prices, and getEntrustNo reads the order number from a reply payload.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.sdk.packet.data.trade.futures.FuturesOrderRequest;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.trade.request3.EntrustOrderRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.views.TradeNewStockRationEntrustView;
import com.wellebex.winner.trades.R;

/**
 * 股票买入activity
 */
public class StockBuyActivity extends BuyEntrustActivity {

	@Override
	public void onWellebexCreate(Bundle bundle) {
		initLayout();
		super.onWellebexCreate(bundle);
	}
	
	/**
	 * Subclasses can override this to use a different layout; it runs before the base create.
	 */
	protected void initLayout() {
		setContentView(R.layout.trade_stock_buystock_activity);
	}

	
	@Override
	public CharSequence getCustomeTitle() {
		return "委托买入";
	}

	/**
	 * 刷新数据
	 */
	@Override
	protected void refreshData() {
		// The futures flag is read at each refresh, so the query follows the current account type.
		TradeRequests2.queryHoldingsByCode(networkCallback, null, TradeAccountHelper.isFuturesAccount());
	}
	
	@Override
	protected final void onBeforeSubmit() {
		if (isInputValid()) {
			BaseRequest pack = null;
			// Set to 1 only with permission "1-27" and a stock plate of "Z" or "S". Either request
			// type then gets confirm flag "1".
			int isCheckRisk=0;
			if (AppContext.getInstance().getDbHelper().hasPermission("1-27")
					&&("Z".equals(stockPlate)||"S".equals(stockPlate))) {
				isCheckRisk=1;
			}
			if (TradeAccountHelper.isFuturesAccount()) {
				pack = new FuturesOrderRequest();
				((FuturesOrderRequest) pack).setExchangeType(entrustView.getStockCode());
				((FuturesOrderRequest) pack).setStockCode(entrustView.getCode());
				((FuturesOrderRequest) pack).setEntrustAmount(entrustView.getAmount());
				// While requesting is true, the entry view must be the new-stock ration view, and
				// its default hint is sent as the price instead of the typed price.
				if(requesting){
					((FuturesOrderRequest) pack).setEntrustPrice(((TradeNewStockRationEntrustView) entrustView).getDefaultHint());
				}
				else {
					((FuturesOrderRequest) pack).setEntrustPrice(entrustView.getPrice());
				}
				((FuturesOrderRequest) pack).setEntrustBs("1");
				((FuturesOrderRequest) pack).setEntrustProp("0");
				((FuturesOrderRequest) pack).setStockAccount(entrustView.getAccount());
				if(isCheckRisk!=0)
				((FuturesOrderRequest) pack).setConfirmFlag("1");
			} else {
				pack = new EntrustOrderRequest();
				((EntrustOrderRequest) pack).setExchangeType(entrustView.getStockCode());
				((EntrustOrderRequest) pack).setStockCode(entrustView.getCode());
				((EntrustOrderRequest) pack).setEntrustAmount(entrustView.getAmount());
				if(requesting){
				((EntrustOrderRequest) pack).setEntrustPrice(((TradeNewStockRationEntrustView) entrustView).getDefaultHint());
				}
				else {
					((EntrustOrderRequest) pack).setEntrustPrice(entrustView.getPrice());
				}
				((EntrustOrderRequest) pack).setEntrustBs("1");
				((EntrustOrderRequest) pack).setEntrustProp("0");
				((EntrustOrderRequest) pack).setStockAccount(entrustView.getAccount());
				// With permission "1-21-4-27", the current entrustNo field is sent as the
				// eligibility risk-match flag. Futures requests never carry it.
				if(AppContext.getInstance().getDbHelper().hasPermission("1-21-4-27")){
				((EntrustOrderRequest) pack).setEligRiskmatchFlag(entrustNo);
				}
				if(isCheckRisk!=0)
					((EntrustOrderRequest) pack).setConfirmFlag("1");
			}
			// the reply comes back under the function id of the request sent (7764 or futures 302)
			entrustFunctionId = pack.getFunctionId();
			// Nothing is sent here; the confirm dialog receives the built request.
			showConfirmDialog(pack);
		}
	}
	
	@Override
	protected final String getEntrustNo(ProtocolMessage request) {
		// Replies from both account kinds are parsed with the regular entrust request class.
		EntrustOrderRequest response = new EntrustOrderRequest(((ProtocolMessage) request).getPayload());
		return response.getEntrustNo();
	}

	@Override
	protected final boolean handleOtherResponse(ProtocolMessage protocol) {
		super.handleOtherResponse(protocol);
		// Runs the base handling and then returns false, whatever the base returned.
		return false;
	}

	@Override
	protected final String getHoldingInfo(String entrustPriceed) {
		String message = "";
		// The check is skipped when there is no quote or either limit is 0. Example: with ratioB
		// 10.5 and ratioC 8.5, price "11" gets the above-limit warning and "9" returns empty. A
		// non-numeric price makes Float.valueOf throw NumberFormatException.
		if (quoteInfo != null && quoteInfo.getRatioB()!=0 && quoteInfo.getRatioC()!=0) {
			float entrustPrice = Float.valueOf(entrustPriceed);
			if (entrustPrice > quoteInfo.getRatioB()) {
				message = "委托价格高于涨停价，交易可能不会成功";
			} else if (entrustPrice < quoteInfo.getRatioC()) {
				message = "委托价格低于跌停价，交易可能不会成功";
			}
		}
		return message;
	}

}
