/*
 * Backs the cancel list for subscription orders. onCreatePacket builds the list query with query
 * mode "1", and onSubmit cancels the chosen row by its allot_no. handleOtherEvent shows a toast on
 * status 10075, the same value getWithdrawFunctionId returns.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.fund.request.product.AllotNoRequest;
import com.wellebex.fund.request.product.QueryModeRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.trade.base.callback.QuoteQueryPageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionButtonAdapter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

public class SecuritiesSubscribeWithdraw extends TradePageDelegate implements QuoteQueryPageDelegate {

	public SecuritiesSubscribeWithdraw(AbstractTradePage page) {
		super(page);
	}

	@Override
	public ResponsePacket onCreatePacket() {
		
		QueryModeRequest request = new QueryModeRequest();
		request.setQueryMode("1");
		return request;
	}

	@Override
	public void onSubmit(int index) {
		// The page must be a WinnerTradeTablePage, or the cast throws. index selects the response
		// row whose allot_no is sent in a non-forced AllotNoRequest.
		String allotNo = ((WinnerTradeTablePage)this.getPage()).getResponseItem(index).getString("allot_no");
		AllotNoRequest request = new AllotNoRequest();
		request.setAllotNo(allotNo);
		TradeRequests2.sendCommandNoForce(request, this.getHandler());
	}

	@Override
	public void handleOtherEvent(ProtocolMessage event) {
		// This matches getWithdrawFunctionId; any other status is ignored here.
		if (10075 == event.getStatus()) {
			StringUtils.showToast(this.getContext(),
					"撤单委托成功！");
		}
	}

	@Override
	public String getWithdrawConfirmMsg() {
		return null;
	}

	@Override
	public int getWithdrawFunctionId() {
		return 10075;
	}

	@Override
	public OptionButtonAdapter onCreateOptionAdapter() {
		return null;
	}
}
