/*
 * Runs a cash top-up (补款) entry page. The constructor asks for available funds, VIEW_INIT shows
 * the current user's fund account, and submit sends an ActionSerialRequest with action "1" and the
 * amount from the balance field. The 28513 reply reports the serial number or the error info, and
 * on success it re-queries funds and reloads both the main view and the trade list. 405 replies
 * fill the enable_balance field, and onListQuery supplies a FundAccountRequest as the list query.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.trade.message.AssetBalance;
import com.wellebex.fund.request.ActionSerialRequest;
import com.wellebex.fund.request.FundAccountRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.base.callback.BusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.helper.StringUtils;

public class SZBjhgCashOrderBusiness extends EntrustBusiness implements BusinessCallback {

	public SZBjhgCashOrderBusiness(WinnerTradeEntrustPage page) {
		super(page);
		// The reply is handled in handleEvent under status 405.
		TradeRequests2.queryMoneyBalance("0", getHandler());
	}
	
	@Override
	public String getEntrustConfirmMsg() {	
		return "确定委托？";
	}
	
	@Override
	public ResponsePacket onListQuery() {
		return new FundAccountRequest();
	}

	@Override
	public String getListParam() {
		return null;
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		return new CashOrderEntrustView(getContext());
	}
	
	

	@Override
	public void onSubmit() {
		ActionSerialRequest request = new ActionSerialRequest();
		// The balance field text is sent as typed; no range or format check is made here.
		request.setEntrustBalance(getEntrustPage().getFieldText(FieldName.balance));
		request.setActionIn("1"); //补款
		
		TradeRequests2.sendCommandNoForce(request, getHandler());
	}

	@Override
	public void onEntrustViewAction(int type) {
		if(EntrustActionCodes.VIEW_INIT == type){
			// The fund account is read from the app-wide current user at view init, not from any
			// server reply.
			getEntrustPage().postFieldText(FieldName.fundaccount, AppContext.getInstance().getQuoteStore().getCurrentUser().getFundAccount());
		}
	}
	
	@Override
	public boolean checkEtcContract() {
		return false;
	}
	
	@Override
	public void handleEvent(ProtocolMessage message) {
		if (28513 == message.getStatus()){
			ActionSerialRequest entrustRequest = new ActionSerialRequest(message.getPayload());
			String errorCode = entrustRequest.getReturnCode();
			// An empty or "0" return code counts as success; any other code shows the error info.
			if (StringUtils.isEmpty(errorCode) || "0".equals(errorCode)){
				StringUtils.showToast(getContext(), "委托成功，流水号："+entrustRequest.getSerialNo());
				// All three refreshes follow a success so that the shown balance, form and list
				// reflect the new entry.
				TradeRequests2.queryMoneyBalance("0", getHandler());
				getEntrustPage().refreshMainView();
				getEntrustPage().setupTradeList();
			}
			else{
				StringUtils.showToast(getContext(), "委托失败。"+entrustRequest.getErrorInfo());
			}
		} else if (405 == message.getStatus()){ //查询账户 可用余额
			AssetBalance entity = new AssetBalance(message.getPayload());
			// The 405 reply updates enable_balance, both after construction and after each
			// successful order.
			getEntrustPage().postFieldText(FieldName.enable_balance, entity.getEnableBalance());
		}
	}


}
