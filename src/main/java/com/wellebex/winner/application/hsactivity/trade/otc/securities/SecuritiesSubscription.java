/*
 * Drives the product subscription entrust form. A code change queries product status, and the
 * reply fills the name, end date, yield, minimum and opening share labels, TA number, contract
 * fields, product type and risk level. Submit sends the code, TA number and amount through
 * submitSecuritiesProdSubscribe. Refresh queries available funds, which come back as a status 405
 * reply. Replies reach handleEvent through the page handler and are told apart by status number; a
 * 10411 reply confirms the entrust.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.trade.message.AssetBalance;
import com.wellebex.fund.request.product.EntrustBalanceProdRequest;
import com.wellebex.fund.request.product.ProdStatusRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.trade.base.callback.BusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.FundOTCEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.DecimalFormatter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

public class SecuritiesSubscription extends EntrustBusiness implements BusinessCallback {

	
	public SecuritiesSubscription(WinnerTradeEntrustPage page) {
		super(page);
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		return new FundOTCEntrustView(getContext());
	}

	@Override
	public void onEntrustViewAction(int id) {
		
		switch (id) {
		case EntrustActionCodes.REFRESH:
			
			TradeRequests2.queryMoneyBalance("0", this.getHandler());
			break;
		case EntrustActionCodes.CODE_CHANGED: {
			String productCode = getEntrustPage().getFieldText(FieldName.code);

			// Any non-empty code, with no length check, sends a status query.
			if (StringUtils.isEmpty(productCode)) return;

			TradeRequests2.queryProdStatus(productCode, this.getHandler());
			// prodta_no is cleared so the previous product's TA number cannot be submitted before
			// the new reply refills it.
			this.getEntrustPage().postFieldText(FieldName.prodta_no, (String) null);

			break;
		}
		default:
			break;
		}
	}

	@Override
	public void handleEvent(ProtocolMessage event) {
		
		if (event.getStatus() == 10400) {
			ProdStatusRequest response = new ProdStatusRequest(event.getPayload());
			
			// Only a result of exactly one row is used. Zero rows or several matches leave every
			// field unchanged.
			if (response.getRowCount() == 1) {
				getEntrustPage().postFieldText(FieldName.name, response.getProdName());
				String date = response.getProdEndDate();
				getEntrustPage().postFieldText(FieldName.date, date);
				String yield = response.getProdpreRatio().trim();
				String percent;
				if (StringUtils.isEmpty(yield)) {
					percent = "0.00%";
				} else {
					// The yield is multiplied by 100, so "0.05" becomes 5 before DecimalFormatter
					// formats it and "%" is appended. A blank value gives "0.00%".
					percent = DecimalFormatter.formatAmount((Object) Double.valueOf(Double.parseDouble(yield) * 100)) + "%";
				}
				getEntrustPage().postFieldText(FieldName.yield, percent);
				// min_share and open_share are read straight from the reply by column name into
				// the two purchase-amount labels.
				getEntrustPage().postFieldText(FieldName.purchaseamountlable, response.getString("min_share"));
				getEntrustPage().postFieldText(FieldName.firstpurchaseamountlable, response.getString("open_share"));
				getEntrustPage().postFieldText(FieldName.prodta_no, response.getProdtaNo());
				getEntrustPage().postFieldText(FieldName.econtract_flag, response.getString("econtract_flag"));
				getEntrustPage().postFieldText(FieldName.econtract_content, response.getString("econtract_content"));
				getEntrustPage().postFieldText(FieldName.prod_type, response.getProdType());
				getEntrustPage().postFieldText(FieldName.prodrisk_level, response.getProdriskLevel());
			}
		} else if (event.getStatus() == 405) {
			AssetBalance balanceResponse = new AssetBalance(event.getPayload());
			// Available funds are written only when the balance reply has at least one row.
			if (balanceResponse.getRowCount() > 0) {
				getEntrustPage().postFieldText(FieldName.available_funds,
						balanceResponse.getEnableBalance());
			}
		} else if (10411 == event.getStatus()) {
			EntrustBalanceProdRequest response = new EntrustBalanceProdRequest(
					event.getPayload());
			StringUtils.showToast(getContext(),
					"委托成功，委托号："
							+ response.getSerialNo());
			// The main view is refreshed after the toast shows the entrust serial number.
			getEntrustPage().refreshMainView();
		}
	}

	@Override
	public String getEntrustConfirmMsg() {
		return getEntrustPage().buildSummary(
				new FieldName[] { FieldName.code, FieldName.name,
						FieldName.date, FieldName.yield, FieldName.amount });
		
	}

	@Override
	public void onSubmit() {
		
		TradeRequests2.submitSecuritiesProdSubscribe(
				getEntrustPage().getFieldText(FieldName.code), 
				getEntrustPage().getFieldText(FieldName.prodta_no), 
				getEntrustPage().getFieldText(FieldName.mAmountLabel), 
				this.getHandler());
	}

	@Override
	public ResponsePacket onListQuery() {
		ProdStatusRequest r = new ProdStatusRequest();
		// Lists products filtered by status "2", with no other filter set on the request.
		r.setEnProdStatus("2");
		return r;
	}

	@Override
	public String getListParam() {
		return "prod_code";
	}

	@Override
	public boolean checkEtcContract() {
		// Returns true, while the reserved-subscription form returns false.
		return true;
	}
}
