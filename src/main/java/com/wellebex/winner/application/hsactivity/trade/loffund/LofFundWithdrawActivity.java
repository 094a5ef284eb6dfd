/*
 * Lists LOF fund entrusts that can still be cancelled and handles the results of cancelling them.
 * shouldRefresh sends the list query. Raw replies reach onRawResponse and go on to handleResponse.
 * For function 28903 it fills the list; for 13004 or 28902 it shows the cancel outcome and queries
 * again so the list reflects the change. Item clicks and the confirm and cancel dialog buttons are
 * served by listener objects created here with this activity.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.request.entrust.EntrustActionRequest;
import com.wellebex.trade.request.EntrustCancelRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * LOF基金委托撤单功能
 */
public class LofFundWithdrawActivity extends
		TradeListActivity<SixInfoButtonViewBsName>
{
	private View.OnClickListener withdrawClickListener;

	private int userType;

	int selectedIndex;

	@Override
	public void onWellebexCreate(Bundle bundle)
	{
		currentIndex = 28902;
		emptyMessage = "当前您没有可撤单！";

		setContentView(R.layout.trade_withdraw_activity);

		super.onWellebexCreate(bundle);
		// Field layout string passed to the list base class; it is set after
		// super.onWellebexCreate.
		text = "1-21-51-11";
		userType = AppContext.getInstance().getTradeManager().getCurrentSession().getInvestorType().getKind();

		useTradeButtons = true;
	}

	@Override
	protected final boolean shouldRefresh()
	{
		this.showProgressDialog();

		// 请求可撤单列表
		EntrustActionRequest request = new EntrustActionRequest();
		request.setActionIn("1");
		request.setQueryType("1");
		// Action "1" with query type "1" asks for the cancellable list. The progress dialog is
		// shown first, and the method returns true as soon as the request is sent, without waiting
		// for the reply.
		TradeRequests2.sendCommandLogged(request, this.responseCallback, true);

		return true;
	}

	@Override
	protected final void handleResponse(byte[] data, int functionId)
	{
		switch (functionId)
		{
			case 13004:
			case 28902: // 委托撤单
			{
				EntrustCancelRequest result = new EntrustCancelRequest(data);

				// An empty error number or "0" counts as success; any other value shows the
				// server's error text.
				if (!result.getErrorNo().equals("") && !result.getErrorNo().equals("0"))
				{
					showToast(result.getErrorInfo());
				}
				else
				{
					showToast("撤单委托提交成功！");
				}
				// The list is queried again after both success and failure.
				shouldRefresh();

				break;
			}
			case 28903: // 可撤单查询
				response = new QueryResult(data);

				showQueryResult(response);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener()
	{
		return new LofFundWithdrawConfirmListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getNegativeButtonOnClickListener()
	{
		return new LofFundWithdrawNoOpListener(this);
	}

	@Override
	public final String getExtraInfo()
	{
		return "撤单";
	}

	/**
	 * 获得撤单项目的“监听器”
	 */
	@Override
	public final View.OnClickListener getButtonClickListener()
	{
		// Created on first use and then reused for every item button.
		if (withdrawClickListener == null)
		{
			withdrawClickListener = new LofFundWithdrawItemClickListener(this);
		}
		return withdrawClickListener;
	}

	@Override
	protected final void onRawResponse(byte[] data, int functionId)
	{
		this.handleResponse(data, functionId);
	}
}
