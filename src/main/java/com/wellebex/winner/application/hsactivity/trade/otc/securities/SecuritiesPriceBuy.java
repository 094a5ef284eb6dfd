/*
 * Drives a buy page for OTC products at a set price: it sets up the view and submit button, turns
 * view events into field updates or queries, and turns server replies into field values or a
 * success toast. The product list comes from onListQuery, and its selected row (getQueryResult)
 * supplies the name and prodta_no that NAME_REFRESH and PRICE_QUERY need, so those steps do
 * nothing until a row exists. Submission reads code, price and amount from the page fields and
 * sends them through TradeRequests2 with the handler whose replies reach handleEvent.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.a.c.a.a.b.entrust.EntrustRequest;
import com.wellebex.a.c.a.a.b.entrust.ProductRequest;
import com.wellebex.trade.message.AssetBalance;
import com.wellebex.fund.request.product.EnableAmountProdRequest;
import com.wellebex.fund.request.product.EnableBuyAmountRequest;
import com.wellebex.fund.request.product.EntrustPriceRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.base.callback.BusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.items.ThridMarketBuyEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

public class SecuritiesPriceBuy extends EntrustBusiness implements
		BusinessCallback {

	public SecuritiesPriceBuy(WinnerTradeEntrustPage activity) {
		super(activity);
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		// Labels the submit button 买入 (buy), where the sell page passes 1 and 卖出 instead.
		getEntrustPage().setSubmitButton(0, "买入");
		return new ThridMarketBuyEntrustView(getContext());
	}

	@Override
	public void onEntrustViewAction(int event) {
		if (event == EntrustActionCodes.PENDING_LOAD) {
			ResponsePacket pendingStruct = ActivityNavigator
					.getPendingStruct();
			// A pending struct is present only when another page handed a product over; only code
			// and name are copied, so price and amount stay for the user to enter.
			if(pendingStruct!=null){
				String code=pendingStruct.getString("prod_code");
				getEntrustPage().postFieldText(FieldName.code, code);
				getEntrustPage().postFieldText(FieldName.name, pendingStruct.getString("prod_name"));
			}
			// Cleared whether or not a struct was found, so a handed-over product is applied once
			// and not again on a later load.
			ActivityNavigator.clearPendingStruct();
		} else if (event == EntrustActionCodes.NAME_REFRESH) {
			// A code handed over by the quote page comes before the list's result.
			if (getEntrustPage().getQueryResult() == null) {
				return;
			}
			getEntrustPage().postFieldText(FieldName.name,getEntrustPage().getQueryResult().getString("prod_name"));

		} else if (event == EntrustActionCodes.STATUS_QUERY) {
			// The reply comes back as status 405 in handleEvent and fills available_funds.
			TradeRequests2.queryMoneyBalance("0", getHandler());
		}else if (event == EntrustActionCodes.PRICE_QUERY) {
			// prodta_no comes from the selected list row, so without one no buy-amount query is
			// sent; each query carries whatever price is typed at that moment.
			String prod_code = getEntrustPage().getFieldText(FieldName.code);
			if (getEntrustPage().getQueryResult() == null) {
				return;
			}
			String prodta_no = getEntrustPage().getQueryResult().getString("prodta_no");
			TradeRequests2.queryTransferEnableBuy(getEntrustPage().getFieldText(FieldName.price), prod_code, prodta_no, "OB0", getHandler());
		}
	}

	@Override
	public void handleEvent(ProtocolMessage msg) {
		// Two reply shapes report the buy amount (10491 and 834023) and two report a placed order
		// (10492 and 834024); each is parsed by its own packet class, and any other status is
		// ignored.
		if (405 == msg.getStatus()) {
			AssetBalance balance = new AssetBalance(msg.getPayload());
			getEntrustPage().postFieldText(FieldName.available_funds,
					balance.getEnableBalance());
		} else if (10491 == msg.getStatus()) {
			EnableBuyAmountRequest query = new EnableBuyAmountRequest(
					msg.getPayload());
			getEntrustPage().postFieldText(FieldName.available_buy_amount,
					query.getEnableBuyAmount());
		} else if (834023 == msg.getStatus()){
			// Written with its full package because the simple name EntrustPriceRequest already
			// refers to the imported fund request class.
			com.wellebex.a.c.a.a.b.entrust.EntrustPriceRequest buyAmountRequest = new com.wellebex.a.c.a.a.b.entrust.EntrustPriceRequest(msg.getPayload());
			getEntrustPage().postFieldText(FieldName.available_buy_amount,
					buyAmountRequest.getEnableBuyAmount());
		} else if (10492 == msg.getStatus()) {
			EntrustPriceRequest packet = new EntrustPriceRequest(msg.getPayload());
			StringUtils.showToast(getContext(), "委托成功，委托号："
					+ packet.getEntrustNo());
			getEntrustPage().refreshMainView();
		} else if(834024 == msg.getStatus()){
			EntrustRequest packet = new EntrustRequest(msg.getPayload());
			StringUtils.showToast(getContext(), "委托成功，委托号："
					+ packet.getEntrustNo());
			getEntrustPage().refreshMainView();
		}
	}

	@Override
	public void onSubmit() {
		String code = getEntrustPage().getFieldText(FieldName.code);
		String amount = getEntrustPage().getFieldText(FieldName.amount);
		// The empty strings fill positional parameters that this order does not use. Their order
		// must match submitTransferEntrust.
		TradeRequests2.submitTransferEntrust("", "",
				getEntrustPage().getFieldText(FieldName.price), amount, code,
				"", "OB0", "", "", "", getHandler());
	}


	@Override
	public ResponsePacket onListQuery() {
		// Only the configured value ifs selects ProductRequest as the list query; any other value
		// falls back to EnableAmountProdRequest.
		if(AppContext.getInstance().getConfig().getString("trade_otc_aisle").equals("ifs")){

			return new ProductRequest();
		}
		return new EnableAmountProdRequest();
	}

	@Override
	public String getListParam() {
		return "prod_code";
	}

	@Override
	public String getEntrustConfirmMsg() {
		// No confirmation text is built here, unlike the purchase page, which summarizes its
		// fields.
		return null;
	}

	@Override
	public boolean checkEtcContract() {
		return false;
	}

}
