/*
 * Backs a table page whose rows come from a DealStatusRequest with query type "0" and deal status
 * "0". Each row gets an option button labeled 撤销. Pressing it sends a PreDateSerialRequest with
 * pre-type "1" built from that row's fields. Replies with status 28521, the same value returned as
 * the withdraw function id, produce a success or failure toast. The list is not reloaded.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.fund.request.DealStatusRequest;
import com.wellebex.fund.request.PreDateSerialRequest;
import com.wellebex.winner.application.hsactivity.trade.base.callback.QuoteQueryPageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.items.CancelOptionAdapter;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionButtonAdapter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

public class SZBjhgOrderCancelBusiness extends TradePageDelegate implements
		QuoteQueryPageDelegate {

	public SZBjhgOrderCancelBusiness(AbstractTradePage page) {
		super(page);
	}

	@Override
	public ResponsePacket onCreatePacket() {
		DealStatusRequest dsr = new DealStatusRequest();
		dsr.setQueryType("0");
		dsr.setDealStatus("0");
		return dsr;
	}

	@Override
	public String getWithdrawConfirmMsg() {
		return null;
	}

	@Override
	public void onSubmit(int position) {
		// The cast requires the page to be a WinnerTradeTablePage; any other page type throws
		// ClassCastException here.
		QueryResult qr = ((WinnerTradeTablePage) getPage())
				.getResponseItem(position);

		PreDateSerialRequest psr = new PreDateSerialRequest();
		// The row's entrust_no is sent as the serial number and enable_balance as the balance.
		// Pre-type "1" differs from the "0" used by the order-back submit.
		psr.setSerialNo(qr.getString("entrust_no"));
		psr.setEntrustDate(qr.getString("entrust_date"));
		psr.setExchangeType(qr.getString("exchange_type"));
		psr.setStockAccount(qr.getString("stock_account"));
		psr.setQrpPreType("1");
		psr.setEntrustBalance(qr.getString("enable_balance"));
		
		TradeRequests2.sendRequest(psr, getHandler());

	}

	@Override
	public void handleOtherEvent(ProtocolMessage msg) {
		// Only 28521 replies are handled. Unlike SZBjhgOrderBackBusiness, success only shows the
		// serial number and neither rebuilds the list nor clears anything.
		if (28521 == msg.getStatus()) {
			PreDateSerialRequest psr = new PreDateSerialRequest(msg
					.getPayload());
			// 错误号为空或 0 表示成功
			if (!StringUtils.isEmpty(psr.getErrorNo())
					&& !"0".equals(psr.getErrorNo())) {
				StringUtils.showToast(getContext(),
						"撤单委托失败。" + psr.getErrorInfo());
			} else {
				StringUtils.showToast(getContext(), "撤单委托成功，"
						+ "流水号：" + psr.getSerialNo());
			}
		}
	}

	@Override
	public int getWithdrawFunctionId() {
		// Same status value that handleOtherEvent checks before parsing the reply.
		return 28521;
	}

	@Override
	public OptionButtonAdapter onCreateOptionAdapter() {
		CancelOptionAdapter option = new CancelOptionAdapter(getContext());
		option.setLabel("撤销");
		return option;
	}

}
