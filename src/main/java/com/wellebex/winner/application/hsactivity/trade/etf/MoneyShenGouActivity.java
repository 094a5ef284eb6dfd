/*
 * Order screen that copies exchange type, account, stock code and amount from its view into an
 * EntrustBalanceRequest for the ETFMainActivity confirm flow. The reply is decoded as the same
 * request type. A failure shows the server error text or a default. A success shows the entrust
 * number when present, then resets the form and requeries holdings.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.os.Bundle;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.trade.request.EntrustBalanceRequest;
import com.wellebex.winner.application.hsactivity.trade.items.ETFMoneyshengouView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

/**
 * 申购
 * 
 */

public class MoneyShenGouActivity extends ETFMainActivity {
	ETFMoneyshengouView shengouView;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_money_shengou_activity);
		super.onWellebexCreate(savedInstanceState);
		directionText = "申购";
		priceCheckEnabled = false;
		shengouView = (ETFMoneyshengouView) entrustView;
	}

	@Override
	public final ResponsePacket buildPacket() {
		EntrustBalanceRequest request = new EntrustBalanceRequest();
		request.setExchangeType(shengouView.getOrderCode());
		request.setStockAccount(shengouView.getAccount());
		request.setStockCode(shengouView.getStockCode());
		// The view's entrust amount is sent as the entrust balance, and no entrust type is set,
		// unlike CrashRengouActivity.
		request.setEntrustBalance(shengouView.getEntrustAmount());
		return request;
	}

	@Override
	protected final boolean handleOtherResponse(ProtocolMessage msg) {
		dismissProgressDialog();
		EntrustBalanceRequest ropRequest = new EntrustBalanceRequest(
				msg.getPayload());

		String message = null;

		if (!StringUtils.isEmpty((CharSequence) ropRequest.getReturnCode())
				&& !"0".equals(ropRequest.getReturnCode())) {
			message = !StringUtils.isEmpty((CharSequence) ropRequest.getErrorInfo()) ? ropRequest
					.getErrorInfo() : "委托失败！";
		} else {
			message = "委托提交成功！";
			if (!StringUtils.isEmpty((CharSequence) getEntrustNo(msg))) {
				message = "委托提交成功！ 委托号：" + getEntrustNo(msg);
			}

			// reset, refreshData and onRefresh run in this order only on success; a failed order
			// keeps the user's input.
			reset();
			refreshData();
			onRefresh();
		}

		showMessage(message);
		setProgressVisible(true);
		return super.handleOtherResponse(msg);
	}
}
