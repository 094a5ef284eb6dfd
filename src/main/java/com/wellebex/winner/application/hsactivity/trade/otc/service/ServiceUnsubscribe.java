/*
 * Handles unsubscribing from a service product on a table page: the rows come from a
 * ClientFundRequest query, and a single option button labelled for unsubscribing acts on a
 * selected row. onSubmit sends that row's product code, original application number and prodta_no.
 * A reply with status 10011, the same id getWithdrawFunctionId returns, raises a success toast.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.service;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.fund.request.product2.ClientFundRequest;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.trade.base.callback.QuoteQueryPageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionButtonAdapter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

/**
 * 记录退订
 *
 */
public class ServiceUnsubscribe extends TradePageDelegate implements
		QuoteQueryPageDelegate {

	public ServiceUnsubscribe(AbstractTradePage page) {
		super(page);
	}

	@Override
	public ResponsePacket onCreatePacket() {
		return new ClientFundRequest();
	}

	@Override
	public void onSubmit(int position) {
		// The position indexes the table page's response rows, and the three values are read by
		// column name from that row.
		QueryResult item = ((WinnerTradeTablePage)getPage()).getResponseItem(position);
		TradeRequests2.unsubscribeServiceProd(item.getString("prod_code"), item.getString("original_appno"), item.getString("prodta_no"), getHandler());
	}

	@Override
	public void handleOtherEvent(ProtocolMessage message) {
		// Replies with any other status are ignored here.
		if(10011 == message.getStatus()){
			StringUtils.showToast(getContext(), "退订成功！");
		}
		
	}

	@Override
	public String getWithdrawConfirmMsg() {
		return "确认退订?";
	}

	@Override
	public int getWithdrawFunctionId() {
		return 10011;
	}

	@Override
	public OptionButtonAdapter onCreateOptionAdapter() {
		OptionButtonAdapter adapter = new OptionButtonAdapter(getContext());
		// The adapter is cleared before the label is set, so the only button it holds is the
		// unsubscribe one.
		adapter.clear();
		adapter.setLabel("退订");
		return adapter;
	}
}
