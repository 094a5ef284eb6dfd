/*
 * Cancels a pending service-product order from a table page: the list comes from an
 * ActionInRequest built with setActionIn("1"), and a single option button acts on a selected row.
 * onSubmit sends that row's product code and allot number. Any reply reaching handleOtherEvent is
 * shown as a success toast, including the serial number when the reply carries one.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.service;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.fund.request.product2.ActionInRequest;
import com.wellebex.fund.request.product2.AllotProdRequest;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.trade.base.callback.QuoteQueryPageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionButtonAdapter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

/**
 * 记录撤销
 *
 */
public class ServiceWithdraw extends TradePageDelegate implements
		QuoteQueryPageDelegate {

	public ServiceWithdraw(AbstractTradePage page) {
		super(page);
	}

	@Override
	public ResponsePacket onCreatePacket() {
		ActionInRequest request = new ActionInRequest();
		request.setActionIn("1");
		return request;
	}

	@Override
	public void onSubmit(int position) {
		// The position indexes the table page's response rows, and the product code and allot
		// number are read by column name from that row.
		QueryResult item = ((WinnerTradeTablePage)getPage()).getResponseItem(position);
		TradeRequests2.cancelServiceProdOrder(item.getString("prod_code"), item.getString("allot_no"), getHandler());
	}

	@Override
	public void handleOtherEvent(ProtocolMessage message) {
		// No status check is made before parsing, so every message routed here produces one of the
		// two toasts.
		AllotProdRequest response = new AllotProdRequest(message.getPayload());
		if (response.getSerialNo() != null) {
			StringUtils.showToast(getContext(), "撤销成功.委托号:"
					+ response.getSerialNo());
		} else {
			StringUtils.showToast(getContext(), "撤销成功 !");
		}
	}

	@Override
	public String getWithdrawConfirmMsg() {
		return "确认撤销?";
	}

	@Override
	public int getWithdrawFunctionId() {
		return 10012;
	}

	@Override
	public OptionButtonAdapter onCreateOptionAdapter() {
		OptionButtonAdapter adapter = new OptionButtonAdapter(getContext());
		// The adapter is cleared before the label is set, so the only button it holds is the
		// cancel one.
		adapter.clear();
		adapter.setLabel("撤销");
		return adapter;
	}
}
