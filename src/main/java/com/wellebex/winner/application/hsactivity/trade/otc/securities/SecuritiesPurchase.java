/*
 * Drives a product purchase page: a code of six or more characters triggers a product status
 * query, and its reply fills name, end date, yield, share minimums, prodta_no, contract fields,
 * type and risk level. The ID_SUBMIT view event asks for the money balance, and the confirmation
 * text summarizes code, name, date, yield, funds and amount. The purchase sends code, prodta_no
 * and amount, so it relies on the status reply having filled prodta_no.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.trade.message.AssetBalance;
import com.wellebex.fund.request.product.ProdEntrustBalanceRequest;
import com.wellebex.fund.request.product.ProdStatusRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.base.callback.BusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.items.FundOTCEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.DecimalFormatter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class SecuritiesPurchase extends EntrustBusiness implements
		BusinessCallback {

	public SecuritiesPurchase(WinnerTradeEntrustPage activity) {
		super(activity);
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		FundOTCEntrustView view = new FundOTCEntrustView(getContext());
		view.setTextResource(FieldName.amount, R.string.purchase_amount);
		return view;
	}

	@Override
	public void handleEvent(ProtocolMessage msg) {
		if (msg.getStatus() == 10400) {
			ProdStatusRequest packet = new ProdStatusRequest(msg.getPayload());
			// Fields are filled only when getEnProdStatus() is 1, the value the list query filters
			// on; any other status leaves the page unchanged.
			if(packet.getEnProdStatus()==1){
			getEntrustPage().postFieldText(FieldName.name,
					packet.getProdName());
			getEntrustPage().postFieldText(FieldName.date,
					packet.getProdEndDate());
			// A ratio such as 0.035 becomes 3.5 before DecimalFormatter formats it and a percent
			// sign is appended; a blank ratio shows 0.00% instead, and text that
			// Double.parseDouble cannot read throws NumberFormatException.
			String ratio=packet.getProdpreRatio().trim();
			if(StringUtils.isEmpty(ratio)){
				ratio="0.00%";
			} else {
				ratio=DecimalFormatter.formatAmount((Object) Double.valueOf(Double.parseDouble(ratio)*100))+"%";
			}
			getEntrustPage().postFieldText(FieldName.yield,
					ratio);
			getEntrustPage().postFieldText(FieldName.purchaseamountlable,
					packet.getString("min_share2"));
			getEntrustPage().postFieldText(FieldName.firstpurchaseamountlable,
					packet.getString("open_share"));
			getEntrustPage().postFieldText(FieldName.prodta_no,
					packet.getProdtaNo());
			getEntrustPage().postFieldText(FieldName.econtract_flag,
					packet.getString("econtract_flag"));
			getEntrustPage().postFieldText(FieldName.prod_type,
					packet.getProdType());
			getEntrustPage().postFieldText(FieldName.econtract_content,
					packet.getString("econtract_content"));
			getEntrustPage().postFieldText(FieldName.prodrisk_level,
					packet.getProdriskLevel());
			}
		} else if (msg.getStatus() == 405) {
			AssetBalance balance = new AssetBalance(msg.getPayload());
			// Funds are posted only when the balance reply has rows, so an empty reply leaves the
			// previous value in place.
			if (balance.getRowCount() > 0) {
				getEntrustPage().postFieldText(FieldName.available_funds,
						balance.getEnableBalance());
			}
		} else if (10412 == msg.getStatus()) {
			ProdEntrustBalanceRequest packet = new ProdEntrustBalanceRequest(msg.getPayload());
			StringUtils.showToast(getContext(), "委托成功，委托号："
					+ packet.getSerialNo());
			getEntrustPage().refreshMainView();
		}
	}

	@Override
	public void onSubmit() {
		// prodta_no is read from the field the status reply filled; after a new code lookup it
		// stays cleared until that reply arrives.
		TradeRequests2.submitSecuritiesProdPurchase(getEntrustPage().getFieldText(
				FieldName.code), getEntrustPage().getFieldText(FieldName.prodta_no), getEntrustPage()
				.getFieldText(FieldName.amount), getHandler());
	}

	@Override
	public ResponsePacket onListQuery() {
		// Only products with status 1 are listed, the same value handleEvent requires before
		// filling fields.
		ProdStatusRequest request = new ProdStatusRequest();
		request.setEnProdStatus("1");
		return request;
	}

	@Override
	public String getListParam() {
		return "prod_code";
	}

	@Override
	public String getEntrustConfirmMsg() {
		return getEntrustPage().buildSummary(
				new FieldName[] { FieldName.code, FieldName.name,
						FieldName.date, FieldName.yield,
						FieldName.available_funds, FieldName.amount });
	}

	@Override
	public void onEntrustViewAction(int event) {
		switch (event) {
		case EntrustActionCodes.ID_SUBMIT:
			TradeRequests2.queryMoneyBalance("0", getHandler());
			break;
		case EntrustActionCodes.BAR_LOAD:
			String prod_code = getEntrustPage().getFieldText(FieldName.code);
			if(prod_code!=null&&prod_code.length()>=6){
				TradeRequests2.queryProdStatus(prod_code, getHandler());
				// Clearing prodta_no drops the previous product's value, so it is not sent with
				// the new code before the status reply fills it in.
				getEntrustPage().postFieldText(FieldName.prodta_no, (String) null);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean checkEtcContract() {
		// Returns true, where both price order pages return false.
		return true;
	}

}
