/*
 * Order screen whose request carries exchange type, account, stock code, amount and the entrust
 * type looked up from the activity id. Submission goes through the ETFMainActivity confirm flow,
 * which calls buildPacket. The reply arrives in handleOtherResponse, which shows a failure or
 * success message and, on success, requeries holdings and re-enables the form.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.os.Bundle;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.common.packet.biz.trade.etf.CrashRengouRequest;
import com.wellebex.winner.application.hsactivity.trade.items.TradeETFxianjinrengouView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

/**
 * 现金认购
 */
public class CrashRengouActivity extends ETFMainActivity {
	TradeETFxianjinrengouView xianjinrengouView;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_xianjinrengou_activity);
		super.onWellebexCreate(savedInstanceState);

		directionText = "现金认购";
		priceCheckEnabled = false;
		// Reads entrustView after the super call; the cast throws ClassCastException if the layout
		// supplies any other view type.
		xianjinrengouView = (TradeETFxianjinrengouView) entrustView;
	}

	@Override
	public final ResponsePacket buildPacket() {
		CrashRengouRequest request = new CrashRengouRequest();
		request.setExchangeType(xianjinrengouView.getOrderCode());
		request.setStockAccount(xianjinrengouView.getAccount());
		request.setStockCode(xianjinrengouView.getStockCode());
		request.setEntrustType(getType());
		request.setEntrustAmount(xianjinrengouView.getEntrustAmount());
		return request;
	}

	@Override
	protected final boolean handleOtherResponse(ProtocolMessage msg) {
		dismissProgressDialog();
		CrashRengouRequest ropRequest = new CrashRengouRequest(msg.getPayload());

		String message = null;
		// A reply counts as failed only when its return code is non-empty and not "0", so an empty
		// code takes the success branch. Example: code "-1" with no error info shows "委托失败！".
		if (!StringUtils.isEmpty((CharSequence) ropRequest.getReturnCode())
				&& !"0".equals(ropRequest.getReturnCode())) {
			message = !StringUtils.isEmpty((CharSequence) ropRequest.getErrorInfo()) ? ropRequest
					.getErrorInfo() : "委托失败！";
		} else {
			message = "委托提交成功！";
			if (!StringUtils.isEmpty((CharSequence) getEntrustNo(msg))) {
				message = "委托提交成功！ 委托号：" + getEntrustNo(msg);
			}
			refreshData();
			onRefresh();

		}

		showMessage(message);
		setProgressVisible(true);

		return super.handleOtherResponse(msg);
	}

	@Override
	protected final void resetInput(boolean showEntrustTag) {
		super.resetInput(showEntrustTag);
		xianjinrengouView.setInputEnabled(true);
	}

	@Override
	public final void onRefresh() {
		// Re-enables input after the base reset so the form can take the next order.
		super.reset();
		xianjinrengouView.setInputEnabled(true);

	}
}
