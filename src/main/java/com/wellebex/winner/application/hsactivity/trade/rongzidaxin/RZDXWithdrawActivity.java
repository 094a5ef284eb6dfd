/*
 * List screen that shows orders which can be withdrawn and submits withdrawals. currentIndex
 * records which request is pending: shouldRefresh sets 7787 and sends the list query, while
 * setWithdrawCommand sets 28760. handleResponse uses that value to decide whether a reply is a
 * withdrawal result or goes to the base list handling.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.wellebex.client.core.net.packet.trade.repurchase.QueryModeRequest;
import com.wellebex.trade.request3.EntrustNoRequest;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 融资打新提供撤单查询功能的界面
 *
 */
public class RZDXWithdrawActivity extends
		TradeListActivity<SixInfoButtonViewBsName> {
	int withdrawCount;

	// 标记当前请求为撤单委托
	static int setWithdrawCommand(RZDXWithdrawActivity activity) {
		// handleResponse treats the next reply as a withdrawal result while currentIndex holds
		// this value.
		activity.currentIndex = 28760;
		return 28760;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// The empty-list message and the layout are set before super.onWellebexCreate; text and
		// useTradeButtons are set after it.
		emptyMessage = "当前您没有可撤单！";
		setContentView(R.layout.trade_withdraw_activity);
		super.onWellebexCreate(savedInstanceState);
		this.text = "1-21-4-5";
		useTradeButtons = true;
	}

	@Override
	protected final boolean shouldRefresh() {
		// Resets currentIndex to 7787, so replies after a refresh go to the base list handling
		// again. Always returns true.
		showProgressDialog();
		currentIndex = 7787;
		QueryModeRequest request = new QueryModeRequest();
		request.setQueryMode("1");
		request.setQueryType("0");
		request.setString("srp_kind", "1");

		TradeRequests2.sendCommandLogged(request,
				responseCallback, true);
		return true;
	}


	private View.OnClickListener cancelListener;

	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new WithdrawConfirmListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return new WithdrawCancelListener(this);
	}

	@Override
	public final String getExtraInfo() {
		return "撤单";
	}

	@Override
	public final View.OnClickListener getButtonClickListener() {
		// Built on first request and then reused for every later call.
		if (cancelListener == null)
			cancelListener = new WithdrawClickListener(this);
		return cancelListener;
	}

	@Override
	protected final void onRawResponse(byte[] body, int responseId) {
		handleResponse(body, responseId);
	}

	@Override
	protected final void handleResponse(byte[] body, int responseId) {
		// A withdrawal fails only when its error number is neither empty nor "0". On either
		// outcome the list is re-queried, which also resets currentIndex.
		if (currentIndex == 28760) {
			EntrustNoRequest request = new EntrustNoRequest(body);
			if (!"".equals(request.getErrorNo()) && !"0".equals(request.getErrorNo())) {
				showToast(request.getErrorInfo());
			} else {
				showToast("撤单委托提交成功！");
			}
			shouldRefresh();
		} else {
			super.handleResponse(body, responseId);
		}
	}
}
