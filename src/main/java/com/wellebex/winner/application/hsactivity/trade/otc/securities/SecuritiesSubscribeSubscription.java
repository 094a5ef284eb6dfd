/*
 * Drives an entrust form whose submit goes through submitReservedSubscribe. A code change queries
 * product issue info, and the reply fills the name, end date, yield, product and TA numbers,
 * contract fields, risk level and the expected-date range. Refresh queries available funds, which
 * come back as a status 405 reply. All replies reach handleEvent through the page handler and are
 * told apart only by status number. handleTradeQuery filters the rows of the product list query
 * result.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.message.AssetBalance;
import com.wellebex.fund.request.product.EntrustBalanceQueryRequest;
import com.wellebex.fund.request.product.IpoProdRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.handler.TradeQueryHandler;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.FundOTCSubEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.DecimalFormatter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

public class SecuritiesSubscribeSubscription extends EntrustBusiness implements
		TradeQueryHandler {

	public SecuritiesSubscribeSubscription(WinnerTradeEntrustPage page) {
		super(page);
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		return new FundOTCSubEntrustView(getContext());
	}

	@Override
	public void onEntrustViewAction(int id) {
		switch (id) {
		case EntrustActionCodes.REFRESH:
			TradeRequests2.queryMoneyBalance("0", this.getHandler());
			break;
		case EntrustActionCodes.CODE_CHANGED: {
			String productCode = getEntrustPage().getFieldText(FieldName.code);
			// Null codes and codes shorter than six characters return here without a query, so
			// partial input sends no request.
			if (productCode == null || productCode.length() < 6)
				return;
			TradeRequests2.queryProdIssueInfo(productCode, this.getHandler());
			// prodta_no is cleared so a number from the previous product is not submitted while
			// the new reply is pending; handleEvent fills it again.
			this.getEntrustPage().postFieldText(FieldName.prodta_no, (String) null);
			break;
		}
		}
	}

	@Override
	public String getEntrustConfirmMsg() {
		return getEntrustPage().buildSummary(
				new FieldName[] { FieldName.code, FieldName.name,
						FieldName.date, FieldName.yield, FieldName.amount,FieldName.hope_date });
	}

	@Override
	public void handleEvent(ProtocolMessage event) {
		// Status 10070 is the issue-info reply. An empty result changes no field.
		if (event.getStatus() == 10070) {
			IpoProdRequest response = new IpoProdRequest(event.getPayload());
			if (response.getRowCount() > 0) {
				getEntrustPage().postFieldText(FieldName.name, response.getProdName());
				String date = response.getProdEndDate();
				getEntrustPage().postFieldText(FieldName.date, date);
				// The yield is multiplied by 100, so "0.05" becomes 5 before DecimalFormatter
				// formats it and "%" is appended. A blank value shows "0.00%".
				String yield = response.getProdpreRatio().trim();
				String percent;
				if (StringUtils.isEmpty(yield)) {
					percent = "0.00%";
				} else {
					percent = DecimalFormatter.formatAmount((Object) Double.valueOf(Double
							.parseDouble(yield) * 100))
							+ "%";
				}
				getEntrustPage().postFieldText(FieldName.yield, percent);

				getEntrustPage().postFieldText(FieldName.prod_type, response.getProdType());
				getEntrustPage().postFieldText(FieldName.prodta_no, response.getProdtaNo());
				getEntrustPage().postFieldText(FieldName.econtract_flag, response.getString("econtract_flag"));
				getEntrustPage().postFieldText(FieldName.econtract_content, response.getString("econtract_content"));
				getEntrustPage().postFieldText(FieldName.prodrisk_level, response.getProdriskLevel());
				// The expected date is the IPO begin and end dates joined by "--" with 之间
				// appended. This is the same text onSubmit later sends as hope_date.
				getEntrustPage().postFieldText(FieldName.hope_date, response.getIpoBeginDate() + "--" + response.getIpoEndDate() + "之间"); 
			}
		} else if (event.getStatus() == 405) {
			AssetBalance balanceResponse = new AssetBalance(event.getPayload());
			if (balanceResponse.getRowCount() > 0) {
				getEntrustPage().postFieldText(FieldName.available_funds,
						balanceResponse.getEnableBalance());
			}
		} else if (10071 == event.getStatus()) {
			// For the submission reply, a toast shows the serial number and then the main view is
			// refreshed.
			EntrustBalanceQueryRequest response = new EntrustBalanceQueryRequest(
					event.getPayload());
			StringUtils.showToast(getContext(),
					"委托成功，委托号："
							+ response.getSerialNo());
			getEntrustPage().refreshMainView();
		}
	}

	@Override
	public void onSubmit() {
		
		TradeRequests2.submitReservedSubscribe(
				getEntrustPage().getFieldText(FieldName.code), 
				getEntrustPage().getFieldText(FieldName.prodta_no),
				getEntrustPage().getFieldText(FieldName.amount), 
				getEntrustPage().getFieldText(FieldName.hope_date),
				getHandler());
		
	}

	@Override
	public ResponsePacket onListQuery() {
		IpoProdRequest request = new IpoProdRequest();
		// The list query asks for product type "5". getListParam names prod_code as the list
		// parameter.
		request.setProdType("5");
		return request;
	}

	@Override
	public String getListParam() {
		return "prod_code";
	}

	@Override
	public boolean checkEtcContract() {
		return false;
	}

	@Override
	public QueryResult handleTradeQuery(QueryResult result) {
		
		result.clear();
		
		// drop rows whose allowed business list is set but lacks 49020
		for (int index = 0; index < result.getRowCount(); index++) {
			result.setRowIndex(index);
			if (result.getString("en_allow_busin").length() != 0 && !result.getString("en_allow_busin").contains("49020")) {
				result.seekRow(index);
				// The loop bound calls getRowCount on every pass, and stepping index back makes
				// the next pass revisit the same position after seekRow.
				--index;
			}
		}
		return result;
	}
}
