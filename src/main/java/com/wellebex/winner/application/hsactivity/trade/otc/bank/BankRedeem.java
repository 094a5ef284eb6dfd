/*
 * Drives the bank product redemption form. When the product code changes, onEntrustViewAction
 * sends a product query and a redeemable-amount query. handleEvent fills the form from their
 * replies and reports a finished redemption. onSubmit then reads the code, prodta_no, allot_no and
 * amount fields back from the page and sends them in one redeem request. The form state is held in
 * the page's fields, so the replies must fill prodta_no before a submit can carry it.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.bank;

import android.text.TextUtils;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.fund.request.query.AllotSerialRequest;
import com.wellebex.fund.request.query.EcontractProductRequest;
import com.wellebex.fund.request.query.EnableAmountRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.callback.BusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.FundOTCEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class BankRedeem extends EntrustBusiness implements BusinessCallback{

	public BankRedeem(WinnerTradeEntrustPage entrustPage) {
		super(entrustPage);
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		FundOTCEntrustView mainView = new FundOTCEntrustView(getContext());
		// The share and amount labels are switched to redemption wording on the shared OTC entrust
		// view.
		mainView.setTextResource(FieldName.available_shares, R.string.available_share);
		mainView.setTextResource(FieldName.amount, R.string.redeem_amount);
		return mainView;
	}

	@Override
	public void onEntrustViewAction(int action) {
		// BankRedeemActionMap is indexed by action code minus one. An action that was never mapped
		// reads 0, which matches no case, so it is ignored.
		switch(BankRedeemActionMap.actionIndexes[action - 1]){
		case 1:
			String code = getEntrustPage().getFieldText(FieldName.code);
			// Queries go out only once the code has six or more characters, so partial input sends
			// nothing.
			if(code != null && code.length() >= 6){
				TradeRequests2.queryEcontractProducts(code, getHandler());
				TradeRequests2.queryBankProdRedeemableAmount(code, getHandler());
				// prodta_no is cleared at once, so a value left from the previous product is not
				// submitted; the 10300 reply refills it.
				getEntrustPage().postFieldText(FieldName.prodta_no, (String)null);
			}
			break;
		}
	}

	@Override
	public void handleEvent(ProtocolMessage notice) {
		if(notice.getStatus() == 10300){
			//产品信息查询返回
			EcontractProductRequest reply = new EcontractProductRequest(notice.getPayload());
			// The fields are filled only when exactly one product row comes back. With zero or
			// several rows, name, date and yield keep their old values and prodta_no stays empty.
			if(reply.getRowCount() == 1){
				getEntrustPage().postFieldText(FieldName.name, reply.getProdName());
				getEntrustPage().postFieldText(FieldName.date, reply.getProdEndDate());
				getEntrustPage().postFieldText(FieldName.yield, reply.getProdpreRatio());
				getEntrustPage().postFieldText(FieldName.prodta_no, reply.getProdtaNo());
			}
		}else if(10351 ==notice.getStatus() ){
			EnableAmountRequest reply = new EnableAmountRequest(notice.getPayload());
			String enableAmount = reply.getEnableAmount();
			// A null or empty amount is shown as "0" rather than leaving the field blank.
			if(TextUtils.isEmpty(enableAmount))
				enableAmount="0";
			getEntrustPage().postFieldText(FieldName.available_shares, enableAmount);
		}else if(10313 == notice.getStatus()){
			AllotSerialRequest request = new AllotSerialRequest(notice.getPayload());			
			// Shows the serial number from the 10313 reply, then resets the form through
			// refreshMainView.
			StringUtils.showMessage(getContext(),"委托成功，委托号：" + request.getSerialNo());
			getEntrustPage().refreshMainView();
		}
	}

	@Override
	public String getEntrustConfirmMsg() {
		// The confirmation text lists code, name, date, yield and amount, in that order.
		return getEntrustPage().buildSummary(new FieldName[]{
				FieldName.code,FieldName.name,FieldName.date,FieldName.yield,FieldName.amount});
	}

	@Override
	public void onSubmit() {
		String code = getEntrustPage().getFieldText(FieldName.code);
		String prodtaNo = getEntrustPage().getFieldText(FieldName.prodta_no);
		// The apply number is taken from the allot_no field of the page.
		String applyNo = getEntrustPage().getFieldText(FieldName.allot_no);
		String shares = getEntrustPage().getFieldText(FieldName.amount);
		TradeRequests2.submitBankProdRedeem(code,prodtaNo,applyNo,shares,getHandler());
	}

	@Override
	public ResponsePacket onListQuery() {
		// There is no list query for this form.
		return null;
	}

	@Override
	public String getListParam() {
		return "";
	}

	@Override
	public boolean checkEtcContract() {
		// Returns false here, while BankSubscription returns true.
		return false;
	}
}
