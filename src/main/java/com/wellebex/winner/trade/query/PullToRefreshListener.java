/*
 * Handles pull gestures on the query list by paging through the presenter's results. Pulling up
 * pushes the current page onto the presenter's history and asks its PageLoader for the next page.
 * Pulling down pops the previous page from history and shows it again without a new request. Both
 * paths run under the presenter's lock and set the presenter's position from the last row of the
 * page involved, which addRequestParams then sends as the cursor.
 */
package com.wellebex.winner.trade.query;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trade.views.listview.TitleListAdapter;

final class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	/**
	 * Shared state holder: reads and writes its package-level fields directly.
	 */
	final TradeQueryPresenter presenter;

	PullToRefreshListener(TradeQueryPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 下拉
		System.out.println("下拉");

		synchronized (this.presenter.lock) {
			// An empty history means the first page is on screen, so nothing is popped. The
			// refresh is still completed after 100 ms so the pull indicator ends.
			if (this.presenter.history.size() <= 0) {
				StringUtils.showToast("已经第一页");
				refreshView.postDelayed(new RefreshCompleteOnEmptyTask(this,
						refreshView), 100L);
				return;
			}
			this.presenter.currentResult = this.presenter.history.pop();
			// Moving to the last row makes getString read position_str from that row. That value
			// is the cursor for the page after this one.
			this.presenter.currentResult.setIndex(this.presenter.currentResult
					.getRowCount() - 1);
			this.presenter.position = this.presenter.currentResult
					.getString("position_str");

			TitleListAdapter adapter = new TitleListAdapter(
					AppContext.getInstance().getContext());
			adapter.setItems(presenter.parseList(presenter.currentResult));
			adapter.setTitleInfo(presenter.getColumns());
			// The number counts the popped page: with two pages stacked, one pop leaves a size of
			// 1 and shows page 2.
			StringBuilder pageText = new StringBuilder("第"
					+ (1 + this.presenter.history.size()));

			this.presenter.listView.setAdapter(adapter);
			StringUtils.showToast(pageText + "页");
		}
		refreshView.postDelayed(
				new RefreshCompleteAfterPullDownTask(this, refreshView), 100L);

	}

	@Override
	public final void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// 上拉
		System.out.println("上拉");

		synchronized (this.presenter.lock) {
			// Before any result has arrived, a pull-up does nothing here.
			if (this.presenter.currentResult != null) {
				this.presenter.currentResult
						.setIndex(presenter.currentResult.getRowCount() - 1);
				this.presenter.position = presenter.currentResult
						.getString("position_str");
				if (!this.presenter.hasMore) {
					StringUtils.showToast("当前最后一页");
					refreshView.postDelayed(new RefreshCompleteAfterPullUpTask(
							this, refreshView), 500L);
				}else{
					// Only a page that is left for the next one is kept for pull down. The next
					// request reads position, set just above from the last row.
					this.presenter.history.push(this.presenter.currentResult);
					this.presenter.listener.load();
				}
			}
			return;
		}
	}
}
