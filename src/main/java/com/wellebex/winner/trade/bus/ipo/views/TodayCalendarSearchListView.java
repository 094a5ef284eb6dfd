/*
 * Variation of the today list that sends a trade command through TradeRequests2 instead of the
 * HTTP query, with handler21 as the reply target. Its rows use TodayCalendarSearchItemListener.
 */
package com.wellebex.winner.trade.bus.ipo.views;

import android.os.Handler;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.views.listview.TitleColumns;
import com.wellebex.winner.trade.views.listview.TitleListAdapter;

/**
 * 内部查询今日可申购的股票
 * 
 * 
 */
public class TodayCalendarSearchListView extends TodayCalendarListView {
	protected TodayCalendarSearchListView() {
		super(null);
	}

	@Override
	public final void requestData() {
		// 当前类型为 3 时使用 112，否则使用 103
		int frameId = 103;
		// With no current account, or an investor kind other than 3, frameId stays 103.
		if (AppContext.getInstance().getQuoteStore().getCurrentAccount() != null) {
			if (AppContext.getInstance().getQuoteStore().getCurrentAccount().getInvestorType().getKind() != 1) {
				if (AppContext.getInstance().getQuoteStore().getCurrentAccount().getInvestorType().getKind() == 3)
					frameId = 112;
			}
		}
		// Built with the chosen frame id and 107.
		ResponsePacket p = new ResponsePacket(frameId, 107);
		
		TradeRequests2.sendCommandNoForce(p, handler21);
	}

	Handler handler21;
	@Override
	protected final void setupAdapter() {
		adapter = new TitleListAdapter(getContext());

		// The only change from the parent adapter setup is the click listener; the title columns
		// are the same.
		adapter.setItemListener(new TodayCalendarSearchItemListener(this));
		adapter.setTitleInfo(new TitleColumns("申购代码", null, "发行价", null, "申购日期",
				null, null, null));
		titleList.setAdapter(adapter);
	}
}
