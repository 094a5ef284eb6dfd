/*
 * Pull-to-refresh callbacks for a ScrollView: pulling down steps the activity's stockType back by
 * pageSize and requests data, and pulling up schedules a RefreshLoadTask one second later.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import android.widget.ScrollView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
	final ChengjiaomingxiActivity activity;
    RefreshListener(ChengjiaomingxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

        // 显示的最上方
        activity.stockType -= ChengjiaomingxiActivity.pageSize;
        activity.isLoading = false;
        // Below zero the value is clamped to 0, a toast is shown and the refresh only ends after a
        // second; e.g. stockType 20 with pageSize 50 gives -30, then 0.
        if (activity.stockType < 0) {
            activity.stockType = 0;
            Toast.makeText(activity, "已经是首页了", Toast.LENGTH_LONG)
                    .show();
            refreshView.postDelayed(new RefreshCompleteTask(this, refreshView), 1000L);
        } else {
            activity.requestData();
        }

    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

        refreshView.postDelayed(new RefreshLoadTask(this, refreshView), 1000L);

    }
}
