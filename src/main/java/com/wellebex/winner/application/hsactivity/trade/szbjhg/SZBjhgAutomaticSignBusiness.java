/*
 * Runs a page that opens a reserve-balance agreement for the selected stock account and offers a
 * second button that cancels it. On view init it shows the enable row and sends an agreement type
 * 701 status query, and each 28524 reply copies the returned reserve balance into the amount
 * field. Submit sets submitPending and sends a type 702 status query. The next 28524 reply then
 * either sends the open request, when the status is "0" or "2", or shows a dialog whose OK button
 * is handled by AutomaticSignOpenListener. The cancel button only opens a confirmation dialog, and
 * AutomaticSignConfirmListener receives this business to act on.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.fund.request.AccountStatusRequest;
import com.wellebex.fund.request.ReserveBalanceRequest;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class SZBjhgAutomaticSignBusiness extends SZBjhgAgreementSignBusiness{
	
	// set by onSubmit so that the next agreement query answer starts the trade
	private boolean submitPending = false;

	/**
	 * super(page) must run first because the relabelling and the findViewById call below go
	 * through the entrust page it sets up; making trade_submit_ex visible is what exposes the
	 * cancel action.
	 */
	public SZBjhgAutomaticSignBusiness(WinnerTradeEntrustPage page) {
		super(page);
		getEntrustPage().setSubmitText("开通");
		getEntrustPage().setSubmitExText("注销");
		getEntrustPage().findViewById(R.id.trade_submit_ex).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Builds the 701 status query for whichever account is selected at call time and returns it
	 * unsent, unlike agreementQuery, which sends the same request itself.
	 */
	@Override
	public ResponsePacket onListQuery() {
		AccountStatusRequest request = new AccountStatusRequest();
		request.setAgreementType("701");
		request.setStockAccount(getEntrustPage().getFieldSelectedText(FieldName.stockaccount));
		return request;
	}
	@Override
	public String getListParam() {
		return "reserve_balance";
	}
	
	@Override
	public void onSubmit() {
		// The flag is set before sending so that handleEvent treats the coming 28524 reply as the
		// submit check rather than a plain refresh; if no 28524 reply ever arrives, the flag stays
		// set and a later refresh reply would start the trade.
		submitPending = true;
		AccountStatusRequest request = new AccountStatusRequest();
		request.setAgreementType("702"); //逐笔冻结 702
		request.setStockAccount(getEntrustPage().getFieldSelectedText(FieldName.stockaccount));
		TradeRequests2.sendCommandNoForce(request, getHandler());
	}
	
	/**
	 * Only called from handleEvent after the status check passes; the amount comes from the
	 * balance field when the type checkbox is checked, otherwise from the amount field, which
	 * holds the last queried reserve balance unless the user edited it.
	 */
	private void doTrade(){
		ReserveBalanceRequest request = new ReserveBalanceRequest();
		request.setExchangeType("2");
		request.setActionIn("1"); //开通
		request.setAgreementType("701");
		if (getEntrustPage().getFieldCheckBox(FieldName.type).isChecked()){
			request.setReserveBalance(getEntrustPage().getFieldText(FieldName.balance));
		} else {
			request.setReserveBalance(getEntrustPage().getFieldText(FieldName.amount));
		}
			
		request.setStockAccount(getEntrustPage().getFieldSelectedText(FieldName.stockaccount));
		TradeRequests2.sendCommandNoForce(request, getHandler());
	}

	@Override
	public void onEntrustViewAction(int type) {
		// Nothing is sent here; the request, if any, comes from the dialog's OK listener.
		if(type == EntrustActionCodes.SUBMIT_EX){ //注销
			new AlertDialog.Builder(getContext()).setTitle("注销").setMessage("确认注销？").setPositiveButton(android.R.string.ok, new AutomaticSignConfirmListener(this))
				.setNegativeButton(android.R.string.cancel, null).show();
		} else if(EntrustActionCodes.VIEW_INIT == type){
			getEntrustPage().getFieldLayout(FieldName.enable_row).setVisibility(View.VISIBLE);
			agreementQuery();
		}
		else {
			// Action codes other than SUBMIT_EX and VIEW_INIT are left to the parent
			// agreement-sign handling.
			super.onEntrustViewAction(type);
		}
	}
	@Override
	protected void agreementQuery() {
		// The parent query runs first, then this 701 query, and both replies come back through
		// handleEvent.
		super.agreementQuery();
		AccountStatusRequest request = new AccountStatusRequest();
		request.setAgreementType("701");
		request.setStockAccount(getEntrustPage().getFieldSelectedText(FieldName.stockaccount));
		TradeRequests2.sendCommandNoForce(request, getHandler());
	}
	
	@Override
	public void handleEvent(ProtocolMessage message) {
		// Parent handling runs for every message before the 28524 check here.
		super.handleEvent(message);
		if (28524 == message.getStatus()) //逐笔冻结备付金协议查询
		{
			AccountStatusRequest statusRequest = new AccountStatusRequest(message.getPayload());
			String balance = statusRequest.getReserveBalance();
			// This overwrite happens on every 28524 reply, whether it was triggered by view init,
			// agreementQuery or submit.
			getEntrustPage().postFieldText(FieldName.amount, balance);
			String status = statusRequest.getAccountStatus();
			if (submitPending){
				// Cleared before acting so a later refresh reply cannot submit a second time.
				submitPending = false;
				// The literal-first equals also covers a null status, which falls to the dialog;
				// for example "2" sends the order while "1" asks the user to sign first.
				if ("0".equals(status) || "2".equals(status))
					doTrade();
				else
					new AlertDialog.Builder(getContext()).setTitle("未签署协议").setMessage("请先签署相关协议").setPositiveButton("确定", new AutomaticSignOpenListener(this)).create().show();
			}
		} 
	}

}
