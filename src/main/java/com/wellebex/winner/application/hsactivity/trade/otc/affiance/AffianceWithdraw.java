/*
 * Cancels trust-product orders from a table page. The page lists rows from a ClientAccountRequest.
 * onSubmit takes the chosen row's product code, TA number and allot number and sends a trust
 * withdraw request. A reply with status 8112 shows a success toast. The remaining
 * QuoteQueryPageDelegate hooks return null or 0.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.affiance;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.fund.request.product.ClientAccountRequest;
import com.wellebex.winner.application.hsactivity.trade.base.callback.QuoteQueryPageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionButtonAdapter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

public class AffianceWithdraw extends TradePageDelegate implements QuoteQueryPageDelegate {

	public AffianceWithdraw(AbstractTradePage page) {
		super(page);
	}

	@Override
	public ResponsePacket onCreatePacket() {
		return new ClientAccountRequest();
	}

	@Override
	public void onSubmit(int pos) {
		// The cast assumes the wrapped page is a WinnerTradeTablePage; any other page type throws
		// ClassCastException here.
		QueryResult item = ((WinnerTradeTablePage)getPage()).getResponseItem(pos);
		// The three values are passed by column name, so the list reply must carry prod_code,
		// prodta_no and allot_no.
		TradeRequests2.submitTrustWithdraw(item.getString("prod_code"), item.getString("prodta_no"), item.getString("allot_no"), getHandler());
	}

	@Override
	public void handleOtherEvent(ProtocolMessage msg) {
		// Other statuses are ignored; no list refresh follows a successful cancel.
		if(8112 == msg.getStatus()){
			StringUtils.showToast(getContext(), "撤单委托成功！");
		}
	}

	@Override
	public String getWithdrawConfirmMsg() {
		return null;
	}

	@Override
	public int getWithdrawFunctionId() {
		return 0;
	}

	@Override
	public OptionButtonAdapter onCreateOptionAdapter() {
		return null;
	}
	
	
}
