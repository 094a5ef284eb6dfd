/*
 * Redeems bank products from a table page. The page lists rows from an EnableAmountRequest and
 * shows a single option labelled 赎回. onSubmit sends the chosen row's product code, TA number,
 * allot number and its whole enable_amount as a redemption. Status 10313 serves both as the
 * withdraw function id and as the success status in handleOtherEvent.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.bank;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.fund.request.query.EnableAmountRequest;
import com.wellebex.winner.application.hsactivity.trade.base.callback.QuoteQueryPageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionButtonAdapter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

public class BankEarmarkRedeem extends TradePageDelegate implements QuoteQueryPageDelegate {

	public BankEarmarkRedeem(AbstractTradePage page) {
		super(page);
	}

	@Override
	public ResponsePacket onCreatePacket() {
		EnableAmountRequest req=new EnableAmountRequest();
		return req;
	}

	@Override
	public OptionButtonAdapter onCreateOptionAdapter() {
		OptionButtonAdapter adapter = new OptionButtonAdapter(getContext());
		// Clearing right after construction leaves the label set below as the adapter's only
		// content.
		adapter.clear();
		adapter.setLabel("赎回");
		return adapter;
	}

	@Override
	public void onSubmit(int pos) {
		// Requires the wrapped page to be a WinnerTradeTablePage; another page type fails with
		// ClassCastException.
		QueryResult item = ((WinnerTradeTablePage)getPage()).getResponseItem(pos);
		// The quantity is the row's full enable_amount, so each submit redeems everything
		// available on that row and never a part of it.
		TradeRequests2.submitOtcDetail(item.getString("prod_code"), item.getString("prodta_no"), item.getString("allot_no"), 
				item.getString("enable_amount"), 
				getHandler());
	}

	@Override
	public void handleOtherEvent(ProtocolMessage msg) {
		// Matches the value getWithdrawFunctionId returns, so the toast appears only for that
		// function's reply.
		if(10313 == msg.getStatus()){
			StringUtils.showToast(getContext(), "赎回委托成功！");
		}
	}

	@Override
	public String getWithdrawConfirmMsg() {
		return null;
	}

	@Override
	public int getWithdrawFunctionId() {
		return 10313;
	}

}
