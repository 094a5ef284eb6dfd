/*
 * Drives the matching sell page: it pre-fills a handed-over order, asks for the sellable amount
 * once a product code is known, and sends the sale through the same transfer-entrust call the buy
 * page uses. The sellable-amount query is sent from two places, right after a pending struct is
 * applied and again when the list row refreshes the name, and both replies land in
 * available_sale_amount. Order replies show the entrust number and refresh the page.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.a.c.a.a.b.entrust.EntrustRequest;
import com.wellebex.a.c.a.a.b.entrust.ProductOrderRequest;
import com.wellebex.a.c.a.a.b.entrust.ProductRequest;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.fund.request.product.EnableAmountProdRequest;
import com.wellebex.fund.request.product.EntrustPriceRequest;
import com.wellebex.fund.request.product.ProdPropRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.base.callback.BusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.items.ThridMarketSaleEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

public class SecuritiesPriceSale extends EntrustBusiness implements
		BusinessCallback {

	public SecuritiesPriceSale(WinnerTradeEntrustPage activity) {
		super(activity);
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		getEntrustPage().setSubmitButton(1, "卖出");
		return new ThridMarketSaleEntrustView(getContext());
	}

	@Override
	public void onEntrustViewAction(int event) {
		if (event == EntrustActionCodes.PENDING_LOAD) {
			ResponsePacket pendingStruct = ActivityNavigator
					.getPendingStruct();
			if(pendingStruct!=null){
				String code = pendingStruct.getString("prod_code");
				getEntrustPage().postFieldText(FieldName.code, code);
				getEntrustPage().postFieldText(FieldName.name, pendingStruct.getString("prod_name"));
				// Unlike the buy page, price and amount are copied too, so all four handed-over
				// values arrive pre-filled.
				getEntrustPage().postFieldText(FieldName.price, pendingStruct.getString("entrust_price"));
				getEntrustPage().postFieldText(FieldName.amount, pendingStruct.getString("entrust_amount"));
				// The sellable amount is queried at once with an empty prodta_no, since no list
				// row is read at this point.
				TradeRequests2.queryTransferEnableSell(code,"","OS0", getHandler());
			}
			// Cleared even when nothing was pending, so a later load cannot apply the same struct
			// again.
			ActivityNavigator.clearPendingStruct();
		} else if (event == EntrustActionCodes.NAME_REFRESH) {
			QueryResult queryResult = getEntrustPage().getQueryResult();
			if(queryResult!=null){
				getEntrustPage().postFieldText(FieldName.name, queryResult.getString("prod_name"));
				String prod_code=getEntrustPage().getFieldText(FieldName.code);
				// Codes shorter than six characters send no query; a six-character code such as
				// 600000 passes, and this time the row's prodta_no is sent.
				if(prod_code!=null&&prod_code.length()>=6){
					TradeRequests2.queryTransferEnableSell(getEntrustPage().getFieldText(FieldName.code), queryResult.getString("prodta_no"),"OS0", getHandler());
				}
			}

		}
	}

	@Override
	public void handleEvent(ProtocolMessage msg) {
		// Statuses 10490 and 834022 carry the sellable amount in different packet layouts; both
		// post to available_sale_amount, and any unlisted status is ignored.
		if (10490 == msg.getStatus()) {
			ProdPropRequest query = new ProdPropRequest(msg.getPayload());
			getEntrustPage().postFieldText(FieldName.available_sale_amount,
					query.getEnableAmount());

		} else if(834022 == msg.getStatus()){
			ProductOrderRequest order = new ProductOrderRequest(msg.getPayload());
			getEntrustPage().postFieldText(FieldName.available_sale_amount,
					order.getEnableAmount());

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
		// Same argument layout as the buy page's submission; only the literal OS0 differs from its
		// OB0.
		TradeRequests2.submitTransferEntrust("", "",
				getEntrustPage().getFieldText(FieldName.price), amount, code,
				"", "OS0", "", "", "", getHandler());
	}

	@Override
	public ResponsePacket onListQuery() {
		// Same list-source choice as the buy page: only ifs yields ProductRequest.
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
		return null;
	}

	@Override
	public boolean checkEtcContract() {
		return false;
	}

}
