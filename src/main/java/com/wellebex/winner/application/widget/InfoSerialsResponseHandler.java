/*
 * Turns a successful info-list reply into the list's data. The rows are read into a NoticeDetail
 * and trimmed to the page size, and their serial numbers, titles and send dates are copied into
 * the list's arrays. A new adapter is built and paging state is updated. Only status 20526 is
 * processed; any other status just dismisses the progress indicator. The adapter is attached later
 * through a posted AdapterRefreshTask.
 */
package com.wellebex.winner.application.widget;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.trade.notice.NoticeDetail;
import com.wellebex.winner.application.hsactivity.base.items.ColligateInfoTitleView;
import com.wellebex.winner.application.hsactivity.info.list.ColligateInfoPlainBinder;
import com.wellebex.winner.helper.ResponseHandler;

final class InfoSerialsResponseHandler extends ResponseHandler {

    public final void onSuccess(Message msg) {
        listView.dismissProgress();
        ProtocolMessage message = (ProtocolMessage)msg.obj;
        switch (message.getStatus()) {
            case 20526: 
                NoticeDetail detail = new NoticeDetail(
                        message.getPayload());
                int count = listView.pageFooter.getPageSize();
                boolean isLoadMore = listView.isLoadMore();
                // An empty reply shows a message and leaves the list's current data in place. When
                // loading more, it also tells the footer there are no further pages.
                if (detail.getRowCount() == 0) {
                    InfoSerialsListView.showMessage("\u65E0\u8D44\u8BAF\u5185\u5BB9\uFF01");
                     if(isLoadMore)
                        listView.pageFooter.setHasMore(false);
                    break;
                }
                // More rows than the page size means another page exists. seekRow(count) is then
                // called once per surplus row, so 23 rows with page size 20 gives three calls.
                if (detail.getRowCount() > count) {
                    listView.pageFooter.setHasMore(true);
                } else {
                    listView.pageFooter.setHasMore(false);
                }
                if (detail.getRowCount() > count) {
                    int moreRows = detail.getRowCount() - count;
                    for (int row = 0; row < moreRows; row++) {
                        detail.seekRow(count);
                    }
                }

                detail.clear();
                // count is read again after trimming, and the three arrays are sized to it.
                // Selection restarts at the first row.
                listView.count = detail.getRowCount();
                listView.selectedIndex = 0;
                if (detail.moveToNext()) {
                    listView.serialNos = new String[listView.count];
                    listView.titles = new String[listView.count];
                    listView.sendDates = new String[listView.count];
                    for (int row = 0; row < listView.count; row++) {
                        detail.setRowIndex(row);
                        listView.serialNos[row] = detail.getSerialNo();
                        listView.titles[row] = detail.getTitle();
                        listView.sendDates[row] = detail.getSendDate();
                    }

                }

                listView.adapter = new ColligateInfoPlainBinder(
                        listView.getContext(), ColligateInfoTitleView.class);
                listView.adapter.setDataSet(detail);
                post(new AdapterRefreshTask(this));
                // When loading more, the page index goes up and the last row's position string
                // goes to the footer for the next request. Otherwise the page index goes down by
                // one.
                if(isLoadMore) {
                    listView.pageIndex++;
                    detail.setRowIndex(detail.getRowCount() - 1);
                    String nextTaskStr = detail.getPositionStr();
                    listView.pageFooter.setItem(listView.pageIndex, nextTaskStr);
                    break;
                }
                listView.pageIndex--;
                break;
        }
    }

    /**
     * Dismisses the progress indicator, as onSuccess does first.
     */
    public final void onFinished() {
        listView.dismissProgress();
    }

    final InfoSerialsListView listView;

    InfoSerialsResponseHandler(InfoSerialsListView listView) {
        this.listView = listView;
    }
}
