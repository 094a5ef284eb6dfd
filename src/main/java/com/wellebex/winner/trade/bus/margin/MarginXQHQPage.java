/*
 * Runs the securities-repayment form on top of the stock sell page, with the shared entrust view
 * switched to margin market mode and showing the amount that can be returned. The queryType field
 * decides how a status-722 reply is read. It is 0 after requestAccountInfo, so the reply refreshes
 * the holding list, and 1 after a stock is picked while contracts are hidden, so the reply gives
 * the amount still owed. onEntrustSubmit checks the entered amount, builds an OccurAmountRequest
 * and hands it to showConfirmDialog; confirmOrder then sends the confirmed packet.
 */
package com.wellebex.winner.trade.bus.margin;

import android.content.Context;
import android.widget.Button;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.packet.trade.EnableAmountRequest;
import com.wellebex.packet.trade.OccurAmountRequest;
import com.wellebex.packet.trade.ReturnAmountRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarginEntrustView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.stock.TradeStockEntrustSellPage;
import com.wellebex.winner.trades.R;

public class MarginXQHQPage extends TradeStockEntrustSellPage {
	/**
	 * This is the same object as the inherited entrustView, cast once in initViews, and the
	 * listeners in this package reach it directly.
	 */
	TradeMarginEntrustView marginEntrustView;
	/**
	 * 0 means the next 722 reply belongs to the account query, and 1 means it belongs to the
	 * return-amount query.
	 */
	private int queryType = 0;

	public MarginXQHQPage(Context context) {
		super(context, null);
	}

	@Override
	protected final void initLayout() {
		inflate(getContext(), R.layout.trade_margin_marketbuy_activity, this);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		// The cast needs the inflated layout to supply a TradeMarginEntrustView; every later use
		// of marginEntrustView depends on it.
		this.marginEntrustView = (TradeMarginEntrustView) this.entrustView;
		marginEntrustView.enableMarketMode();
		// 8 is the View.GONE value: the price row is hidden.
		marginEntrustView.showError(8);
		// The repayment-method spinner, with automatic and custom entries, is added only when
		// feature 3 is supported.
		if (StringUtils.isFeatureSupported(3)) {
			marginEntrustView.setRepaymentVisible(true);
			marginEntrustView.initRepaymentSpinner();
			marginEntrustView.addRepaymentItem(getResources().getString(
					R.string.rr_huan_quan_fang_shi_auto));
			marginEntrustView.addRepaymentItem(getResources().getString(
					R.string.rr_huan_quan_fang_shi_custom));
		}
		
		marginEntrustView.setNeedAmountVisible(false);
		marginEntrustView.showEnableAmount();
		marginEntrustView.setPrice( "可还数量");
		entrustFuncId = 708;
		checkPrice = false;
		marginEntrustView.setSelectListener(new MarginXqhqListener(this));
		marginEntrustView.setRepaymentMode("rq");
		Button btn = (Button)marginEntrustView.findViewById(R.id.trade_ok_btn);
		btn.setText("还券");
	}

	@Override
	protected final void requestAccountInfo() {
		// Reset before sending, so the 722 reply goes to refreshHoldList instead of being read as
		// a return amount.
		queryType = 0;
		QueryResult queryMarginAccount = new QueryResult(112, 722);
		queryMarginAccount.putParam("money_type",
				"0");
		TradeRequests2.sendQueryRequest(queryMarginAccount, responseCallback, "04");
	}

	@Override
	protected final void confirmOrder(ResponsePacket packet) {
		TradeRequests2.sendRequest(packet, responseCallback);
	}

	@Override
	protected final void sendEntrust(String priceType) {
		// Asks for the enable amount of the current stock with money type "0"; handleMessage
		// parses status-701 replies with this same request class.
		EnableAmountRequest enableMarginSoldRequest = new EnableAmountRequest();
		enableMarginSoldRequest.setEntrustProp(this.entrustView.getEntrustProp());
		enableMarginSoldRequest.setExchangeType(this.entrustView.getExchangeType());
		enableMarginSoldRequest.setMoneyType("0");
		enableMarginSoldRequest
				.setStockCode(this.entrustView.getStockCode());
		TradeRequests2.sendTradeRequest(enableMarginSoldRequest, responseCallback);
	}

	@Override
	protected final boolean handleMessage(ProtocolMessage msg) {
		// Returns true only for the 701 reply and the 722 reply with queryType 1; every other case
		// returns false, including the account reply after it refreshes the hold list.
		boolean result = true;

		if (701 == msg.getStatus()) {
			EnableAmountRequest enableAmountRequest = new EnableAmountRequest(
					msg.getPayload());
			// With no rows the field shows "0"; otherwise only row 0 is read.
			if(enableAmountRequest.getRowCount()<=0){
				entrustView.setEnableAmount("0");
			}else{
				enableAmountRequest.moveToRow(0);
				entrustView.setEnableAmount(enableAmountRequest
						.getEnableReturnAmount());
			}
		} else if (722 == msg.getStatus() && queryType == 1) {
			ReturnAmountRequest returnAmountRequest = new ReturnAmountRequest(
					msg.getPayload());
			String transferReturnAmount = returnAmountRequest
					.getTransferReturnAmount();
			// An empty return amount hides the need-amount row instead of showing a blank value.
			if (StringUtils.isEmpty((CharSequence) transferReturnAmount)) {
				this.marginEntrustView.setNeedAmountVisible(false);
			} else {
				this.marginEntrustView.setNeedAmountVisible(true);
				this.marginEntrustView.setNeedAmount(transferReturnAmount);
			}
		} else {
			if (722 == msg.getStatus() && queryType == 0) {
				refreshHoldList(msg);
			}
			result = false;
		}
		return result;
	}
	
	@Override
	protected final void onEntrustSubmit() {
		if (this.entrustView.checkInput()) {
			// The limit check runs only when both strings are non-empty; entrustView and
			// marginEntrustView are one object, so both amount reads see the same field.
			if (!"".equals(this.marginEntrustView.getEntrustAmount())
					&& !"".equals(this.entrustView.getFundCode())) {
				try {
					// Example: an amount of "300" against "200" shows the toast and stops, while
					// "150" passes. A non-integer such as "1.5" throws NumberFormatException and
					// gets the same toast.
					if (Integer
							.valueOf(this.marginEntrustView.getEntrustAmount())
							.intValue() > Integer.valueOf(this.entrustView
							.getFundCode())
							.intValue()) {
						StringUtils.showToast(getContext(), "委托数量不能大于可还数量");
						return;
					}
				} catch (NumberFormatException e) {
					StringUtils.showToast(getContext(), "委托数量不能大于可还数量");
					return;
				}
			}
			OccurAmountRequest amountRequest = new OccurAmountRequest();
			amountRequest.setStockCode(this.entrustView
					.getStockCode());
			amountRequest.setEntrustWay(this.entrustView
					.getEntrustProp());
			amountRequest.setExchangeType(this.entrustView
					.getExchangeType());
			amountRequest.setEntrustAmount(this.entrustView
					.getEntrustAmount());
			amountRequest
					.setStockAccount(AppContext
							.getInstance().getQuoteStore()
							.getCurrentAccount()
							.getStockAccount(this.entrustView.getExchangeType()));
			// The contract is attached only while the contract list is visible.
			if(!this.marginEntrustView.isContractHidden()){
				amountRequest.setContract(this.marginEntrustView.loadAccounts());
			}
			showConfirmDialog(amountRequest);
		}

	}

	@Override
	protected final String getEntrustNo(ProtocolMessage msg) {
		OccurAmountRequest amountRequest = new OccurAmountRequest(
				msg.getPayload());
		return amountRequest.getEntrustNo();
	}

	@Override
	protected final void onStockSelected(StockPosition item) {
		super.onStockSelected(item);
		// Only the hidden-contract mode asks for the return amount of each stock; with contracts
		// shown, onLoad queries the contract list instead.
		if (this.marginEntrustView.isContractHidden()) {
			this.queryType = 1;
			ReturnAmountRequest positionMarketSoldRequest = new ReturnAmountRequest();
			positionMarketSoldRequest.setMoneyType( "0");
			positionMarketSoldRequest.setExchangeType(this.entrustView
					.getExchangeType());
			positionMarketSoldRequest.setStockCode(this.entrustView.getStockCode());
			positionMarketSoldRequest.setQuoteSymbol(item.getQuoteSymbol());
			TradeRequests2.sendRequest(positionMarketSoldRequest, responseCallback);
		}
	}

	@Override
	public final void onLoad() {
		if(!marginEntrustView.isContractHidden()){
			marginEntrustView.queryContracts();
		}
	}
}
