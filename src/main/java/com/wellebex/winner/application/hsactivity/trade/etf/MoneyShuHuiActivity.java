/*
 * ShuHuiActivity variant that submits a StockEntrustRequest built from the inherited tradeView's
 * exchange type, account, stock code and amount. Its reply handling matches the other ETF order
 * screens: error text or a default on failure, the entrust number on success, followed by a reset
 * and a holdings requery.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.trade.request.StockEntrustRequest;
import com.wellebex.winner.helper.StringUtils;

public class MoneyShuHuiActivity extends ShuHuiActivity {

	@Override
	public final ResponsePacket buildPacket() {
		StockEntrustRequest request = new StockEntrustRequest();
		request.setExchangeType(tradeView.getOrderCode());
		request.setStockAccount(tradeView.getAccount());
		request.setStockCode(tradeView.getStockCode());
		request.setEntrustAmount(tradeView.getEntrustAmount());
		return request;
	}
	@Override
	protected final boolean handleOtherResponse(ProtocolMessage msg) {
		 
			dismissProgressDialog();
			StockEntrustRequest ropRequest = new  StockEntrustRequest(msg.getPayload());

			String message = null;
			// Success also covers an empty return code; for example, code "0" with entrust number
			// "123" shows "委托提交成功！ 委托号：123".
			if (!StringUtils.isEmpty((CharSequence) ropRequest.getReturnCode())
					&& !"0".equals(ropRequest.getReturnCode())) {
				message = !StringUtils.isEmpty((CharSequence) ropRequest.getErrorInfo()) ? ropRequest
						.getErrorInfo() : "委托失败！";
			} else {
				message = "委托提交成功！";
				if (!StringUtils.isEmpty((CharSequence) getEntrustNo(msg))) {
					message = "委托提交成功！ 委托号：" + getEntrustNo(msg);
				}

				reset();
				refreshData();
				onRefresh();
			}

			showMessage(message);
			setProgressVisible(true);
 
		return super.handleOtherResponse(msg);
	}
}
