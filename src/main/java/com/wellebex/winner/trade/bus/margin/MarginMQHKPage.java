/*
 * Order page for repaying a margin loan by selling stock, built on the stock sell page. When
 * contracts are hidden, a balance check is sent at setup, on every load and after each entrust.
 * Its 705 reply fills the needed amount, while a 700 reply sets the entrust view's default value.
 * onEntrustSubmit builds the order for the confirm dialog, and confirmOrder sends packets with
 * TradeRequests2.sendCommandNoForce.
 */
package com.wellebex.winner.trade.bus.margin;

import android.content.Context;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.packet.trade.BalanceResponse;
import com.wellebex.sdk.comm.packet.trade.margin.CreditQuotaResponse;
import com.wellebex.sdk.comm.packet.trade.margin.EntrustRequest;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarginEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;
import com.wellebex.winner.cache.trade.TradeLabels;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.stock.TradeStockEntrustSellPage;
import com.wellebex.winner.trades.R;

/**信用账户卖券还款
 */
public class MarginMQHKPage extends TradeStockEntrustSellPage {

	public MarginMQHKPage(Context context) {
		super(context, null);
	}

	@Override
	protected final void initLayout() {
		inflate(getContext(), R.layout.trade_margin_marketbuy_activity, this);
	}
	
	TradeMarginEntrustView marginEntrustView;
	@Override
	protected final void initViews() {
		super.initViews();
		this.checkPrice = false;
		marginEntrustView = (TradeMarginEntrustView) entrustView;
		marginEntrustView.enableMarketMode();
		marginEntrustView.loadEntrustProps("1");
		// The repayment-mode spinner, with its auto and custom entries, is added only when feature
		// 1 is enabled.
		if (StringUtils.isFeatureEnabled(1)) {			
			marginEntrustView.setRepaymentVisible(true);
			marginEntrustView.initRepaymentSpinner();
			marginEntrustView.addRepaymentItem(getResources().getString(R.string.rr_huan_kuan_fang_shi_auto));
			marginEntrustView.addRepaymentItem(getResources().getString(R.string.rr_huan_kuan_fang_shi_custom));
		}
		marginEntrustView.setNeedAmountVisible(true);
		marginEntrustView.setRepaymentMode("rz");
		marginEntrustView.setSelectListener(new MarginMqhkListener(this));
		marginEntrustView.showError(0);
		entrustFuncId = 704;
		// loadBundleArgs reads marginEntrustView, so it has to run after the cast above.
		loadBundleArgs();
	}

	@Override
	protected final void confirmOrder(ResponsePacket requestObject) {
		TradeRequests2.sendCommandNoForce(requestObject, responseCallback);
	}

	final void loadBundleArgs() {
		// Sends a balance check with query type "0" only when the contract selector is hidden;
		// otherwise it does nothing.
		if (marginEntrustView.isContractHidden()) { 
			BalanceResponse requestObject = new BalanceResponse(); 
			requestObject.setQueryType("0");
			TradeRequests2.submitEntrustCheck(requestObject, responseCallback); 
		}
	}

	@Override
	public final void onLoad() {
		super.onLoad();
		// With contracts hidden, each load repeats the balance check. Otherwise the contract list
		// is queried again.
		if (marginEntrustView.isContractHidden()) {
			loadBundleArgs();
		} else {
			marginEntrustView.queryContracts();
		}
	}
	@Override
	protected final void onEntrustSubmit() {
		// isRequired returning false stops the submit before any request is built.
		if (!entrustView.isRequired()) return;
		EntrustRequest requestObject = new EntrustRequest();
		requestObject.setPrice(entrustView.getPrice());
		requestObject.setDate(entrustView.getDate());
		requestObject.setExchangeType(entrustView.getInputText());
		requestObject.setStockCode(entrustView.getCode());
		requestObject.setBusinessType("6");
		requestObject.setMarketType("2");
		// A business name equal to the market price label takes the price type from getAmount. Any
		// other name sends the fixed price type "1".
		if (TradeLabels.marketPriceLabel.equals(((TradeMarketEntrustView) entrustView).getBusinessName())) {
			requestObject.setPriceType(entrustView.getAmount());
		} else {
			requestObject.setPriceType("1");
		}
		requestObject.setQuantity(((TradeMarketEntrustView) entrustView).getUnit());
		// The chosen contract account is attached only when the contract selector is visible.
		if (!marginEntrustView.isContractHidden()) {			
			requestObject.setAccountId(marginEntrustView.loadAccounts());
		}
		showConfirmDialog(requestObject);
	}

	@Override
	protected final String getEntrustNo(ProtocolMessage response) {
		return new EntrustRequest(response.getPayload()).getOrderNo();
	}
	
	@Override
	protected final boolean handleMessage(ProtocolMessage response) {
		// Case 705 returns true at once. Case 700 has no return, so after setting the default
		// value the reply still reaches super.handleMessage.
		switch (response.getStatus()) { 
		case 705:
			BalanceResponse responseObject = new BalanceResponse(response.getPayload()); 
			marginEntrustView.setNeedAmount(responseObject.getNeedAmount());
			return true; 
		case 700:
			CreditQuotaResponse quotaResponseObject = new CreditQuotaResponse(response.getPayload());
			// A reply with no data leaves the default unchanged. A count of 0 or less sets "0";
			// otherwise the quota of the record at index 0 is used.
			if(quotaResponseObject.getData() != null){
				if (quotaResponseObject.getCount() <= 0) { 
					entrustView.setDefaultValue("0"); 
				} else {
					quotaResponseObject.setIndex(0);
					entrustView.setDefaultValue(quotaResponseObject.getQuota());
				}
			}
		}
		return super.handleMessage(response);
	}
	
	@Override
	protected final void sendEntrust(String req) {
		// The balance check is requested again after every entrust sent by the superclass.
		super.sendEntrust(req); 
		loadBundleArgs();
	}
	
}
