/*
 * Lists cancellable entrusts and cancels the one the user confirms. shouldRefresh requests the
 * list, and a 0x233A reply replaces response and redraws it. All row buttons share one
 * WithdrawItemClickListener, which selects a row and opens the confirm dialog. The positive
 * listener then sends the cancel, and a 0x2339 reply shows a toast, reshows the list and refreshes
 * it again.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.api.comm.net.packet.biz.credit.ActionInRequest;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 委托撤单
 * 
 */
public class ConventionWithdrawActivity extends
		TradeListActivity<SixInfoButtonViewBsName> {
	private View.OnClickListener rowClickListener;

	@Override
	public void onWellebexCreate(Bundle bundle) {
		// These fields are set before super.onWellebexCreate so the base list setup can see them.
		currentIndex = 401;
		emptyMessage = "当前您没有可撤单！";

		setContentView(R.layout.trade_withdraw_activity);
		super.onWellebexCreate(bundle);

		text = "1-21-22-2-4";

		useTradeButtons = true;
	}

	@Override
	protected final boolean shouldRefresh() {
		showProgressDialog();
		ActionInRequest resp = new ActionInRequest();
		resp.setActionIn("1");
		TradeRequests2.sendCommandLogged(resp, responseCallback, true);
		// Always returns true after sending the list request, with the progress dialog already
		// shown.
		return true;
	}

	/**
	 * The row chosen by WithdrawItemClickListener; handleResponse seeks back to it after a cancel
	 * succeeds.
	 */
	int selectedPosition;

	@Override
	protected final void handleResponse(byte[] result, int errorNo) {
		switch (errorNo) {
		case 0x233A:
			response = new QueryResult(result);
			showQueryResult(response);
			break;

		case 0x2339:
			showToast("撤单委托提交成功！");
			response.seekRow(selectedPosition);
			showQueryResult(response);
			shouldRefresh();
			break;

		default:
			break;
		}
	}

	@Override
	protected final void onRawResponse(byte[] result, int errorNo) {
		// Raw replies go straight to handleResponse, so both paths share the same status switch.
		handleResponse(result, errorNo);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

 

	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new WithdrawPositiveListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return new WithdrawNegativeListener(this);
	}

	@Override
	public final String getExtraInfo() {
		return "撤单";
	}

	@Override
	public final View.OnClickListener getButtonClickListener() {
		// Created once and cached, so every row button gets the same listener instance.
		if (rowClickListener == null) {
			rowClickListener = new WithdrawItemClickListener(this);
		}
		return rowClickListener;
	}
}
