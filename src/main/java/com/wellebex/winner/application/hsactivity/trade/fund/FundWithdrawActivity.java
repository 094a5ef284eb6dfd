/*
 * Lists pending fund orders and lets the user cancel them. onWellebexCreate sets the list defaults
 * and marks a refresh, so the first onResume queries the orders. shouldRefresh chooses the query
 * form from the app type and the activity id. Cancel replies (7404 or 28902) reach onRawResponse
 * and end in a result dialog. The static needsRefresh flag lets another screen, such as the one
 * driven by WithdrawSuccessOkListener, ask for a reload on the next resume.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.request.EntrustCancelRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class FundWithdrawActivity extends TradeListActivity<SixInfoButtonViewBsName> {

	private View.OnClickListener cancelClickListener;

	/**
	 * Static, so every instance shares it and WithdrawSuccessOkListener can set it; onResume
	 * clears it after one query.
	 */
	protected static boolean needsRefresh = false;

	int selectedRow;

	@Override
	public void onWellebexCreate(Bundle bundle) {
		this.setContentView(R.layout.trade_withdraw_activity);
		emptyMessage = "没有可撤单！";
		currentIndex = 7410;
		super.onWellebexCreate(bundle);
		// These are set after the base setup, so they override any values assigned there.
		needsRefresh = true;
		isReady = true;
		activityId = "1-21-5-5";
	}

	@Override
	protected final boolean shouldRefresh() {
		showProgressDialog();
		// The custom 28903 query is used only when the app type is xsdzq and this screen runs
		// under an id other than 1-21-5-5; otherwise queryPendingOrders is used.
		if ("xsdzq".equals(AppContext.getInstance().getAppType())
				&& !this.getActivityId().equals("1-21-5-5")) {
			QueryResult request = new QueryResult(103, 28903);
			request.put("query_direction", "1");
			request.put("request_num", "1000");
			request.put("action_in", "1");
			request.put("cancel_flag", "1");
			TradeRequests2.sendRequest(request, responseCallback, true);
		} else {
			TradeRequests2.queryPendingOrders(responseCallback);
		}
		return true;
	}

	@Override
	protected final void onRawResponse(byte data[], int fid) {
		String info = "";
		switch (fid) {
		case 7404:
		case 28902:
			EntrustCancelRequest cancelResult = new EntrustCancelRequest(data);
			// With no result rows, only the server's error text is shown, and its button has no
			// listener.
			if (cancelResult.getResult() == null
					|| cancelResult.getResultCount() == 0) {
				new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_menu_agenda)
						.setMessage(cancelResult.getErrorInfo()).setTitle("撤单结果")
						.setPositiveButton("确认", null).show();
			} else {
				if (cancelResult.getErrorInfo() == null
						|| cancelResult.getErrorInfo().equals(""))
					info = "基金撤单成功！";
				else
					info = "基金撤单成功！" + cancelResult.getErrorInfo();
				// The two reply types differ only in the listener behind the success dialog's
				// close button.
				DialogInterface.OnClickListener closeListener = fid == 7404
						? new WithdrawRefreshListener(this)
						: new WithdrawCloseListener(this);
				new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_menu_agenda)
						.setMessage(info).setTitle("撤单结果")
						.setPositiveButton("关闭", closeListener)
						.show();
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is checked after super.onResume and cleared after the query, so later resumes
		// do not query again unless it is set anew.
		if (needsRefresh) {
			shouldRefresh();
			needsRefresh = false;
		}
	}

	@Override
	public final String getExtraInfo() {
		return "撤单";
	}

	@Override
	public final View.OnClickListener getButtonClickListener() {
		// Created on first request and reused, so all row buttons share one listener.
		if (this.cancelClickListener == null) {
			this.cancelClickListener = new CancelOrderClickListener(this);
		}
		return this.cancelClickListener;
	}

	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new WithdrawSubmitListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return new WithdrawNoopListener(this);
	}

	@Override
	public CharSequence getCustomeTitle() {
		// The quote cache's title for this activity id takes precedence; the base title is used
		// only when none is cached.
		CharSequence text = AppContext.getInstance().getQuoteCache().getTitle(getActivityId());
		if (text == null) {
			return super.getCustomeTitle();
		}
		return text;
	}

}
