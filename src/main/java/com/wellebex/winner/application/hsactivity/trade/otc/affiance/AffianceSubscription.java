/*
 * Drives a trust-product subscription entry form. Typing a code of six or more characters looks up
 * the product. A single-row reply fills the name, date, yield and TA number fields. A refresh
 * action re-queries available funds. The confirm message summarises code, name, date, yield and
 * amount. Submitting sends code, TA number and amount together, so it depends on the lookup having
 * filled prodta_no. A successful reply shows the order number and refreshes the form.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.affiance;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.product.ProductBalanceRequest;
import com.wellebex.product.ProductInfoRequest;
import com.wellebex.trade.message.AssetBalance;
import com.wellebex.winner.application.hsactivity.trade.base.callback.BusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.FundOTCEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

/**
 * 基金场外代销认购.
 */
public class AffianceSubscription extends EntrustBusiness implements BusinessCallback {

	public AffianceSubscription(WinnerTradeEntrustPage entrustPage) {
		super(entrustPage);
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		return new FundOTCEntrustView(getContext());
	}
	
	@Override
	public void onEntrustViewAction(int action) {
		// Refresh only issues the balance query. handleEvent later posts the first AssetBalance
		// row (status 405) into available funds.
		if(action == EntrustActionCodes.REFRESH){
			TradeRequests2.queryMoneyBalance("0", getHandler());
		}else if(action == EntrustActionCodes.CODE_CHANGED){
			String code = getEntrustPage().getFieldText(FieldName.code);
			// For example, "12345" sends nothing, while "123456" or any longer text triggers the
			// lookup; a null field is also skipped.
			if(null != code && code.length() >= 6){
				TradeRequests2.queryTrustProduct(code, getHandler());
				// The old TA number is cleared at once, so a value left from the previous code
				// does not stay until the new product reply fills it.
				getEntrustPage().postFieldText(FieldName.prodta_no, (String)null);
			}
		}
	}

	@Override
	public void handleEvent(ProtocolMessage msg) {
		if(8100 == msg.getStatus()){
			ProductInfoRequest request = new ProductInfoRequest(msg.getPayload());
			// Fields are filled only when exactly one product matches. With zero or several rows
			// nothing is posted, and prodta_no stays empty after a code change.
			if(1 == request.getRowCount()){
				getEntrustPage().postFieldText(FieldName.name, request.getProdName());
				getEntrustPage().postFieldText(FieldName.date, request.getProdEndDate());
				getEntrustPage().postFieldText(FieldName.yield, request.getProdpreRatio());
				getEntrustPage().postFieldText(FieldName.prodta_no, request.getProdtaNo());
			}
		}else if(405 == msg.getStatus()){
			AssetBalance balance = new AssetBalance(msg.getPayload());
			// An empty balance reply leaves the available-funds field as it was.
			if(0 < balance.getRowCount()){
				getEntrustPage().postFieldText(FieldName.available_funds, balance.getEnableBalance());
			}
		}else if(8111 == msg.getStatus()){
			ProductBalanceRequest productBalanceRequest=new ProductBalanceRequest(msg.getPayload());
			StringUtils.showToast(getContext(),
					"委托成功，委托号：" + productBalanceRequest.getSerialNo());
			getEntrustPage().refreshMainView();
		}
	}

	@Override
	public String getEntrustConfirmMsg() {
		return getEntrustPage().buildSummary(new FieldName[]{FieldName.code, FieldName.name, FieldName.date, FieldName.yield, FieldName.amount});
	}

	@Override
	public void onSubmit() {
		// Field values are read at submit time with no checks here; an empty prodta_no is sent as
		// it is.
		TradeRequests2.submitTrustSubscribe(getEntrustPage().getFieldText(FieldName.code), getEntrustPage().getFieldText(FieldName.prodta_no), getEntrustPage().getFieldText(FieldName.amount),
				getHandler());
	}

	@Override
	public ResponsePacket onListQuery() {
		// The list query is an unfilled ProductInfoRequest; getListParam names prod_code as its
		// parameter.
		return new ProductInfoRequest();
	}

	@Override
	public boolean checkEtcContract() {
		return false;
	}

	@Override
	public String getListParam() {
		return "prod_code";
	}
	
	
}
