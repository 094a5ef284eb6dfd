/*
 * Cancels bank product orders from a table page. The rows come from a QueryModeRequest. onSubmit
 * sends a cancel request built from the chosen row's product code, TA number and allot number.
 * Status 10012 is both the withdraw function id and the status that shows the success toast. No
 * option adapter or confirm message is supplied.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.bank;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.fund.request.query.QueryModeRequest;
import com.wellebex.winner.application.hsactivity.trade.base.callback.QuoteQueryPageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionButtonAdapter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

public class BankPRWithdraw extends TradePageDelegate implements QuoteQueryPageDelegate {

	public BankPRWithdraw(AbstractTradePage page) {
		super(page);
	}

	@Override
	public ResponsePacket onCreatePacket() {
		return new QueryModeRequest();
	}

	@Override
	public void onSubmit(int pos) {
		// Assumes the wrapped page is a WinnerTradeTablePage; otherwise the cast throws
		// ClassCastException.
		QueryResult item = ((WinnerTradeTablePage)getPage()).getResponseItem(pos);
		TradeRequests2.cancelBankProdOrder(item.getString("prod_code"), item.getString("prodta_no"), item.getString("allot_no"), getHandler());
	}


	@Override
	public void handleOtherEvent(ProtocolMessage msg) {
		// Only the cancel reply whose status equals getWithdrawFunctionId produces feedback; other
		// statuses are dropped.
		if(10012 == msg.getStatus()){
			StringUtils.showToast(getContext(), "撤单委托成功！");
		}
	}

	@Override
	public String getWithdrawConfirmMsg() {
		return null;
	}

	@Override
	public int getWithdrawFunctionId() {
		return 10012;
	}

	@Override
	public OptionButtonAdapter onCreateOptionAdapter() {
		return null;
	}

	
}
