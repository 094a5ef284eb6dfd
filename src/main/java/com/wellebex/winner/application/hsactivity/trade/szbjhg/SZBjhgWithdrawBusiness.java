/*
 * Backs a table page whose rows come from an ActionFundAccountRequest with action "1". Submitting
 * a row sends an EntrustSerialRequest built from that row's exchange type, entrust number, date
 * and balance. Replies with status 28518 turn into a success or failure toast.
 * onCreateOptionAdapter returns null, and getWithdrawConfirmMsg also returns null.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.fund.request.ActionFundAccountRequest;
import com.wellebex.fund.request.EntrustSerialRequest;
import com.wellebex.winner.application.hsactivity.trade.base.callback.QuoteQueryPageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionButtonAdapter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

/**
 * 深圳报价回购撤单
 */
public class SZBjhgWithdrawBusiness extends TradePageDelegate implements QuoteQueryPageDelegate {

	public SZBjhgWithdrawBusiness(AbstractTradePage page) {
		super(page);
	}

	@Override
	public ResponsePacket onCreatePacket() {
		ActionFundAccountRequest aar = new ActionFundAccountRequest();
		aar.setActionIn("1");
		return aar;
	}

	@Override
	public String getWithdrawConfirmMsg() {
		return null;
	}

	@Override
	public void onSubmit(int position) {
		// The cast requires the page to be a WinnerTradeTablePage; any other page type throws
		// ClassCastException.
		QueryResult qr = ((WinnerTradeTablePage) getPage())
				.getResponseItem(position);
		
		EntrustSerialRequest esr = new EntrustSerialRequest();
		esr.setExchangeType(qr.getString("exchange_type"));
		// entrust_no goes into the serial number field, and the balance comes from
		// entrust_balance, whereas SZBjhgOrderCancelBusiness reads enable_balance.
		esr.setSerialNo(qr.getString("entrust_no"));
		esr.setEntrustDate(qr.getString("entrust_date"));
		esr.setEntrustBalance(qr.getString("entrust_balance"));
		
		TradeRequests2.sendRequest(esr, getHandler());
	}

	@Override
	public void handleOtherEvent(ProtocolMessage msg) {
		// Only 28518 replies are handled; an empty or "0" error number means success.
		if (28518 == msg.getStatus()) {
			EntrustSerialRequest esr = new EntrustSerialRequest(msg.getPayload());
			if (!StringUtils.isEmpty(esr.getErrorNo()) && !"0".equals(esr.getErrorNo())) {
				StringUtils.showToast(getContext(), "撤单委托失败。" + esr.getErrorInfo());
			} else {
				// The success toast carries no entrust or serial number, unlike the 28518 success
				// toast in SZBjhgOrderBackBusiness.
				StringUtils
						.showToast(getContext(), "撤单委托成功！");
			}
		}
	}

	@Override
	public int getWithdrawFunctionId() {
		// Same status value that handleOtherEvent checks before parsing the reply.
		return 28518;
	}

	@Override
	public OptionButtonAdapter onCreateOptionAdapter() {
		return null;
	}

}
