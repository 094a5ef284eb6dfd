/*
 * Shows fund account rows as a table and lets the user cancel an entry from it. onCreatePacket
 * supplies a FundAccountRequest as the table query, and each row gets a "撤销" button. onSubmit
 * sends an ActionSerialRequest with action "2" carrying that row's occur_balance. The 28513 reply,
 * the same id that getWithdrawFunctionId returns, is reported in a toast with either the serial
 * number or the error info.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.fund.request.ActionSerialRequest;
import com.wellebex.fund.request.FundAccountRequest;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.callback.QuoteQueryPageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.items.CancelOrderColumn;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionButtonAdapter;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.helper.StringUtils;

public class SZBjhgCashCancelBusiness extends TradePageDelegate implements QuoteQueryPageDelegate {

	public SZBjhgCashCancelBusiness(AbstractTradePage page) {
		super(page);
	}

	@Override
	public ResponsePacket onCreatePacket() {
		FundAccountRequest request = new FundAccountRequest();
		return request;
	}

	@Override
	public void handleOtherEvent(ProtocolMessage message) {
		if (28513 == message.getStatus()){ //逐笔冻结 撤单
			ActionSerialRequest request = new ActionSerialRequest(message.getPayload());
			String errorCode = request.getReturnCode();
			// An empty or "0" return code is treated as success.
			if (StringUtils.isEmpty(errorCode) || "0".equals(errorCode))
				StringUtils.showToast(getContext(), "撤单委托成功，流水号："+request.getSerialNo());
			else 
				StringUtils.showToast(getContext(), "撤单委托失败。"+request.getErrorInfo());
		}
	}

	@Override
	public int getWithdrawFunctionId() {
		return 28513;
	}

	@Override
	public OptionButtonAdapter onCreateOptionAdapter() {
		CancelOrderColumn adapter = new CancelOrderColumn(getContext());
		adapter.setLabel("撤销");
		return adapter;
	}

	@Override
	public String getWithdrawConfirmMsg() {
		return null;
	}

	@Override
	public void onSubmit(int position) {
		// The cast relies on the page being a WinnerTradeTablePage, and the position indexes its
		// response rows.
		QueryResult data = ((WinnerTradeTablePage) getPage()).getResponseItem(position);
		ActionSerialRequest request = new ActionSerialRequest();
		// Of the row's data, only occur_balance is copied into the request here; action "2" marks
		// it as a cancel, while the cash order page sends "1".
		request.setEntrustBalance(data.getString("occur_balance"));
		request.setActionIn("2");
		TradeRequests2.sendCommandNoForce(request, getHandler());
	}
}
