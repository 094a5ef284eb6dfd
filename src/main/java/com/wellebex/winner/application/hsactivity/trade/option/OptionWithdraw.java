/*
 * Page delegate for cancelling option entrusts from a table page. onSubmit reads the chosen row's
 * entrust number, exchange type and report seat, adds the market and option label taken from the
 * client session, and sends a cancel request. The reply reaches handleOtherEvent through the page
 * handler. Status 9112, the same value getWithdrawFunctionId returns, is decoded as an
 * EntrustNoRequest and its outcome is shown as a message.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.request3.EntrustNoRequest;
import com.wellebex.trade.query.FundAccountQuery;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.callback.QuoteQueryPageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionButtonAdapter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.TradeRequests2;

/**
 * 期权委托撤单
 *
 */
public class OptionWithdraw extends TradePageDelegate implements QuoteQueryPageDelegate{

	public OptionWithdraw(AbstractTradePage page) {
		super(page);
	}

	@Override
	public ResponsePacket onCreatePacket() {
		return new FundAccountQuery();
	}

	@Override
	public String getWithdrawConfirmMsg() {
		return null;
	}

	@Override
	public void onSubmit(int position) {
		// getPage has to be a WinnerTradeTablePage here, or the cast throws ClassCastException.
		final QueryResult item = ((WinnerTradeTablePage) getPage())
				.getResponseItem(position);
		final ClientSession quote = AppContext.getInstance().getQuoteStore().getClientSession();
		final String defMarket = quote.getFirstValue("1");
		final String opLabel = quote.getOptionLabel("1", defMarket);
		final String reportSeat = item.getString("report_seat");
		final String entrustNo=item.getString("entrust_no");
		TradeRequests2.cancelOptionEntrust(entrustNo, getHandler(), item.getString("exchange_type"), 
				defMarket, opLabel, reportSeat);
	}

	@Override
	public void handleOtherEvent(ProtocolMessage msg) {
		switch (msg.getStatus()) {
		case 9112:
			final EntrustNoRequest referrence = new EntrustNoRequest(msg.getPayload());
			// Any error number other than empty or "0" shows the server's error info in place of
			// the success notice.
			if ("".equals(referrence.getErrorNo()) || "0".equals(referrence.getErrorNo())) {
				//成功
				StringUtils.showMessage(getContext(), "撤单委托提交成功！");
			} else {
				StringUtils.showMessage(getContext(), referrence.getErrorInfo());
			}
			break;

		default:
			break;
		}
		
	}

	@Override
	public int getWithdrawFunctionId() {
		return 9112;
	}

	@Override
	public OptionButtonAdapter onCreateOptionAdapter() {
		return null;
	}

}
