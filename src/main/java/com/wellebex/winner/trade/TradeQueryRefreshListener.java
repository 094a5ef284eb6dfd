/*
 * Pull-to-refresh paging for HsTradeGeneralQueryActivity. Pulling down moves pageIndex back one
 * page and pulling up moves it forward, and then requestPage sends the query. At either bound it
 * shows a toast and ends the refresh after one second, without sending a request.
 */
package com.wellebex.winner.trade;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class TradeQueryRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final HsTradeGeneralQueryActivity activity;
	
	TradeQueryRefreshListener(HsTradeGeneralQueryActivity trade) {
		activity = trade;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// From 20 the index goes to 0 and the page reloads. From 0 it would become -20, so it is
		// clamped to 0 and nothing is sent. Going back always clears isLastPage.
		activity.pageIndex -= HsTradeGeneralQueryActivity.pageSize;
		activity.isLastPage = false;
		if (activity.pageIndex < 0) {
			activity.pageIndex = 0;
			Toast.makeText(activity, "已经是首页了", Toast.LENGTH_LONG).show();
			refreshView.postDelayed(new PullDownCompleteTask(this,refreshView), 1000);
		} else {
			activity.requestPage();
		}
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// On the last page the index is left unchanged.
		if (activity.isLastPage) {
			Toast.makeText(activity, "已经是最后一页了", Toast.LENGTH_LONG)
					.show();
			refreshView.postDelayed(new PullUpCompleteTask(this,refreshView), 1000);
		} else {
			activity.pageIndex += HsTradeGeneralQueryActivity.pageSize;
			activity.requestPage();
		}
	}

}
