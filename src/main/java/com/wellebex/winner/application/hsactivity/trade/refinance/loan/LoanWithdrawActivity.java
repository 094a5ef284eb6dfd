/*
 * Lists today's lending entrusts and submits withdrawals. shouldRefresh shows a progress dialog
 * and requests today's entrusts with type "1". Raw replies pass through onRawResponse into
 * handleResponse. There, status 9055 replaces the shared response result, and status 9052 confirms
 * a withdrawal, redisplays the list at rowIndex and refreshes it again. The confirm dialog
 * listener reads entrust_no and allot_no from response, so it acts on that result's current row.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.loan;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.sdk.common.business.packet.trade.loan.TodayEntrustQuery;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class LoanWithdrawActivity extends TradeListActivity<SixInfoButtonViewBsName> {

	private View.OnClickListener confirmClickListener;
	
	/**
	 * The row that response is moved to before the list is redisplayed after a withdrawal
	 * succeeds.
	 */
	int rowIndex;
	
	@Override
	public void onWellebexCreate(Bundle bundle) {
		// These fields are set before super.onWellebexCreate runs, since the base class reads them
		// there.
		this.currentIndex = 401;
		this.emptyMessage = "当前您没有可撤单！";
		setContentView(R.layout.trade_withdraw_activity);
		super.onWellebexCreate(bundle);
		this.text = "1-21-22-1-4";
		useTradeButtons = true;
	}
	
	@Override 
	protected final boolean shouldRefresh(){
		// The progress dialog is shown before the request is sent, and the method always returns
		// true.
		showProgressDialog();
		TodayEntrustQuery request = new TodayEntrustQuery();
		request.setType("1");
		// Replies come back through responseCallback.
		TradeRequests2.sendCommandLogged(request, responseCallback, true);
		return true;
	}

	@Override
	protected final void handleResponse(byte[] datas, int procedure) {
		switch (procedure) {
		case 9052:// 撤单
			showToast("撤单委托提交成功！");
			
			// 撤单成功后刷新列表
			response.seekRow(rowIndex);
			showQueryResult(response);
			// After a withdrawal, today's entrusts are queried again, so the list shows the new
			// state.
			shouldRefresh();
			break;
		case 9055:// 当日委托
			// The new result replaces response, which the confirm listener later reads.
			response = new QueryResult(datas);
			showQueryResult(response);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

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
		// The listener is created on first use and then reused.
		if (confirmClickListener == null)
			confirmClickListener = new LoanWithdrawCancelListener(this);
		return confirmClickListener;
	}

	@Override
	protected final void onRawResponse(byte[] newData, int procedure) {
		// Every raw reply goes to handleResponse; procedures other than 9052 and 9055 are ignored
		// there.
		handleResponse(newData, procedure);
	}
	

}
