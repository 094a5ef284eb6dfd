/*
 * Pages through query results while holding tabPage.lock. Pull-down pops a stored page from
 * dataStack into currentData and ends the refresh after 100 ms, or reports the first page. Pull-up
 * calls loadData and, when hasMore is false, reports the last page and ends the refresh after 500
 * ms. Both take currentPosition from position_str on the last row of currentData.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellebex.winner.helper.StringUtils;

final class OtcPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    OtcPullRefreshListener(OTCBaseTabPage tabPage) {
        this.tabPage = tabPage;
    }

    final OTCBaseTabPage tabPage;

    // 下拉触发的方法
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        System.out.println("下拉");
        synchronized (tabPage.lock) {
            if (tabPage.dataStack.size() > 0) {
                tabPage.currentData = tabPage.dataStack.pop();
                tabPage.currentData.setRowIndex(tabPage.currentData.getRowCount() - 1);
                tabPage.currentPosition = tabPage.currentData.getString("position_str");
                // The count is taken after the pop: with two pages stacked, one remains and the
                // toast says page 2.
                StringUtils.showToast("第" + (tabPage.dataStack.size() + 1) + "页");
            } else {
                StringUtils.showToast("已经第一页");
                refreshView.postDelayed(new FirstPageRefreshComplete(this, refreshView), 100);
                // Returning here skips the second post, so only one completion is scheduled.
                return;
            }
        }
        refreshView.postDelayed(new PullDownRefreshComplete(this, refreshView),
                100);
    }

    // 上拉触发的方法
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        System.out.println("上拉");
        synchronized (tabPage.lock) {
            if (tabPage.currentData != null) {
                tabPage.currentData.setRowIndex(tabPage.currentData.getRowCount() - 1);
                // The anchor is read after loadData, from the row set above.
                tabPage.loadData();
                tabPage.currentPosition = tabPage.currentData.getString("position_str");
            }
            // While more pages exist, this method leaves the refresh animation running.
            if (!tabPage.hasMore) {
                StringUtils.showToast("当前最后一页");
                refreshView.postDelayed(new PullUpRefreshComplete(this, refreshView),
                        500);
            }
        }
    }
}
