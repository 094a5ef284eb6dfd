/*
 * Sends its list requests through TradeRequests2.queryNoticeList with the handler field, an
 * InfoSerialsResponseHandler built around this view, so every reply for this instance comes back
 * to that one handler. requesting allows only one request at a time: refresh sets it and returns
 * early while it is set, and only dismissProgress or setSerials clear it. The loaded rows sit in
 * package-private parallel arrays, which updateDetail hands to a single, lazily created
 * InfoPopupView.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ListView;

import com.wellebex.winner.application.hsactivity.info.activity.InfoPopupView;
import com.wellebex.winner.application.hsactivity.info.activity.PagedStringList;
import com.wellebex.winner.application.hsactivity.info.list.ColligateInfoPlainBinder;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

/**
 * List of the articles of one info column (service number). setSerials or setTypeCode picks the
 * column and loads its first page; a tap opens the article reader on that row. pageFooter keeps
 * the page size and, per page, the position string the next request starts from.
 */
public class InfoSerialsListView extends ListView {

    ColligateInfoPlainBinder adapter;
    int selectedIndex = 0;
    int count = 0;
    /**
     * Parallel arrays of the loaded rows; updateDetail checks its index only against count and
     * checks only serialNos for null.
     */
    String[] serialNos;
    String[] sendDates;
    String[] titles;
    int pageIndex = 0;
    final PagedStringList pageFooter = new PagedStringList();
    private String serviceNo;
    private boolean loadMore = false;
    /** 请求已发出、应答未到 */
    private boolean requesting = false;
    private InfoPopupView detailView;
    final Handler handler = new InfoSerialsResponseHandler(this);

    public InfoSerialsListView(Context context) {
        super(context);
        setOnItemClickListener(new InfoItemClickListener(this));
    }

    public InfoSerialsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener(new InfoItemClickListener(this));
    }

    /** 设置资讯栏目并加载第一页 */
    public final void setSerials(String serviceNo) {
        this.serviceNo = serviceNo;
        // Cleared so that switching columns is not blocked by an unanswered request for the
        // previous one.
        requesting = false;
        refresh();
    }

    public final void setTypeCode(String typeCode) {
        setSerials(typeCode);
    }

    /**
     * Reloads the first page of the current column. One row more than the page size is asked for;
     * the reply handler reads the extra row as "another page exists".
     */
    public final void refresh() {
        if (StringUtils.isEmpty(serviceNo) || requesting) {
            return;
        }
        requesting = true;
        // A reload always starts over from page 0, so any paging state left by earlier pages is
        // dropped here.
        loadMore = false;
        pageIndex = 0;
        pageFooter.clear();
        pageFooter.resetIndex();
        // "0" is the start position of the first page; with a page size of 20, 21 rows are asked
        // for.
        TradeRequests2.queryNoticeList(serviceNo, "0", pageFooter.getPageSize() + 1, handler);
    }

    final boolean isLoadMore() {
        return loadMore;
    }

    final void dismissProgress() {
        requesting = false;
    }

    /** 打开资讯阅读窗口，显示第index条 */
    static void updateDetail(InfoSerialsListView view, String[] serialNos, String[] sendDates,
            String[] titles, int count, int index) {
        // For example, index 5 with count 5 is out of range and opens nothing.
        if (serialNos == null || index < 0 || index >= count) {
            return;
        }
        if (view.detailView == null) {
            view.detailView = new InfoPopupView(view.getContext());
        }
        view.detailView.setTitles(titles);
        view.detailView.setDates(sendDates);
        view.detailView.setContents(serialNos);
        view.detailView.setCount(count);
        view.detailView.setPosition(index);
        view.detailView.show();
    }

    static void showMessage(String message) {
        StringUtils.showMessage(message);
    }
}
