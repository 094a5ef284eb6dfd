/*
 * Handles the pull gesture on the my-stock list: in mode "1" it cancels stock quotes through
 * PopupHelper, then queues message 825, which MyStockHandler turns into onRefreshComplete.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellebex.winner.helper.PopupHelper;

final class MyStockRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	final MyStockPresenter owner;

	MyStockRefreshListener(MyStockPresenter presenter) {
		this.owner = presenter;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if ("1".equals(owner.upDownType)) {
			PopupHelper.cancelStockQuotes(owner.handler);
		}
		// Because of the 700 ms delay, the refresh indicator stays visible briefly before it
		// closes.
		owner.handler.sendEmptyMessageDelayed(825, 700);
	}
}
