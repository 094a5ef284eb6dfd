/*
 * Lists financing contracts and lets the user apply to extend one. Function 28501 is used both to
 * request the list and to recognise its reply, while reply 771 confirms an extension request. The
 * list is queried on every resume and again after each 771 reply, so it reflects the new contract
 * state. Per-row buttons and confirm dialogs use listener classes that are handed this activity.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 融资合约展期
 */
public class FinaceContractActivity extends TradeListActivity<SixInfoButtonViewBsName> {

	int contractCount;
	int contractStatus;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// Set before the base setup so it is in place when super.onWellebexCreate runs; text is
		// assigned only after it.
		currentIndex = 28501;
		emptyMessage = "当前您没有融资合约记录！";
		setContentView(R.layout.trade_withdraw_activity);

		super.onWellebexCreate(savedInstanceState);
		text = "1-21-9-7-1";

		// Read once at creation from the current user's investor type.
		contractCount = AppContext.getInstance().getQuoteStore().getUserInfo().getInvestorType().getKind();
		useTradeButtons = true;
	}

	@Override
	protected final boolean shouldRefresh() {
		showProgressDialog();
		QueryResult queryResult = new QueryResult(112, 28501);
		TradeRequests2.sendRequestWithFlag(queryResult, responseCallback, true);
		return true;
	}

	/**
	 * Both the list reply and the extension reply arrive here through onRawResponse, and
	 * currentIndex is the reply's function number, not the field. For 771, an empty error text
	 * means success; otherwise the server's message is shown. Either way the list is queried
	 * again. For 28501, the reply is parsed and shown. Other numbers are ignored.
	 */
	@Override
	protected final void handleResponse(byte[] data, int currentIndex) {
		switch (currentIndex) {
		case 771: {
			ResponsePacket packet = new ResponsePacket(data);
			if (StringUtils.isEmpty(packet.getErrorInfo())) {
				showToast("合约展期委托提交成功！");
			} else {
				showToast(packet.getErrorInfo());
			}

			shouldRefresh();
			break;
		}
		case 28501:
			response = new QueryResult(data);

			if (!"".equals(response) && response != null) {
				showQueryResult(response);
			} else {
				StringUtils.showMessage("没有记录");
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs a query on each return to the foreground, in addition to any refresh the base class
		// does.
		shouldRefresh();
	}

	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		// A new listener object is returned on each call.
		return new PositiveClickListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return new NegativeClickListener(this);
	}

	@Override
	public final String getExtraInfo() {
		return "申请";
	}

	@Override
	public final View.OnClickListener getButtonClickListener() {
		// Created on first request and then reused, so every row button shares one listener.
		if (applyClickListener == null)
			applyClickListener = new ApplyClickListener(this);
		return applyClickListener;
	}

	private View.OnClickListener applyClickListener;

	@Override
	protected final void onRawResponse(byte[] data, int currentIndex) {
		// Raw bytes are sent to handleResponse unchanged, so both paths decode replies the same
		// way.
		handleResponse(data, currentIndex);
	}

}
