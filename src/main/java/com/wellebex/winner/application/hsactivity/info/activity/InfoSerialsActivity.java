/*
 * Pages through the notices of one service, named by the "info_service" extra, one page at a time
 * in a MovePageListView. The list calls onReachTop and onReachBottom, which move currentOffset by
 * pageSize and call requestPage; replies go to SerialsHandler, and a page is drawn through
 * showPage into the reused InfoPopupView. requestPage chooses between a NoticeList request and a
 * TradeRequests2 request by the "app_type" config value. Forward paging depends on hasNextPage,
 * and backward paging stops at offset 0.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.widget.AdapterView;

import com.wellebex.trade.notice.NoticeList;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.widget.ContainerListener;
import com.wellebex.winner.application.widget.MovePageListView;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;

/**
 * 资讯序列activity
 */

public class InfoSerialsActivity extends AbstractActivity implements
        ContainerListener {

    private String serviceNo = "";
    private String title = "";
    private GestureDetector gestureDetector;
    MovePageListView pageListView;

    private PagedStringList pagedList = new PagedStringList();
    String lockFlag = "";
    /**
     * Row offset of the page on screen; it starts at 0 and moves in steps of pageSize.
     */
    private int currentOffset;
    /**
     * Starts false, so onReachBottom only shows the last-page toast until hasNextPage is set true.
     */
    boolean hasNextPage;
    int pageCount;
    int totalCount;
    int pageSize = 20;
    String[] subtitles;
    String[] dates;
    String[] titles;
    String[] stockCodes;
    int itemCount;
    String[] serialNos;
    String[] summaries;

    NoticeList pageRequest;
    InfoPopupView pageAdapter;
    private String branchNoFlag;

    /**
     * 用一页数据刷新列表
     */
    void showPage(String[] dates, String[] ids, String[] titles, int count, int index) {
        // Created once and reused; each call replaces titles, dates and contents and then
        // refreshes.
        if (pageAdapter == null) {
            pageAdapter = new InfoPopupView(this);
        }
        pageAdapter.setTitles(titles);
        pageAdapter.setDates(dates);
        pageAdapter.setContents(ids);
        pageAdapter.setPosition(index);
        pageAdapter.setCount(count);
        pageAdapter.refresh();
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        setContentView(R.layout.info_serial_activity);
        pageListView = (MovePageListView) findViewById(R.id.list);
        pageListView.setPageListener(this);

        Intent intent = this.getIntent();
        serviceNo = intent.getStringExtra("info_service");
        title = intent.getStringExtra("activity_title_key");
        lockFlag = intent.getStringExtra("info_lock_flag");
        branchNoFlag = intent.getStringExtra("branch_no_send");
        pageListView.setOnItemClickListener(itemClickListener);
        pageListView.setLongClickable(false);
        pagedList.resetIndex();
        gestureDetector = new GestureDetector(this, gestureListener);

        // The first page is requested at offset 0.
        requestPage(0);
    }

    /**
     * 请求某页数据
     * 
     * @param offset
     *            当前偏移
     */
    private void requestPage(int offset) {
        showProgressDialog();

        // For "xnzq", a NoticeList is sent with a page number. Other app types pass the raw offset
        // to TradeRequests2 with pageSize + 1, that is 21 rows.
        if (AppContext.getInstance().getConfig().getValue("app_type").equals("xnzq")) {
            NoticeList clientNoticeList = new NoticeList();

            // The branch number is sent only when the branch_no_send extra is "true" and a session
            // exists.
            if ("true".equals(branchNoFlag)) {
                if (AppContext.getInstance().getQuoteStore().getSession() != null) {
                    clientNoticeList.putParam("branch_no_send",
                            AppContext.getInstance().getQuoteStore().getSession()
                                    .getBranchNo());
                }
            }
            clientNoticeList.setServiceNo(serviceNo);
            // The page number is one-based and derived from the offset. Offset 40 with pageSize 20
            // requests page 3 of 20 rows.
            clientNoticeList.setPageNo(String.valueOf((offset / pageSize + 1)));
            clientNoticeList.setPageSize(String.valueOf(pageSize));
            clientNoticeList.setSystemNo(115);
            NetworkManager.send(clientNoticeList, handler);
        } else {
            TradeRequests2.requestInfoList(serviceNo, String.valueOf(offset),
                    pageSize + 1, handler);
        }
    }

    @Override
    public final void onReachTop() {
        // At offset 0 there is no earlier page; otherwise it steps back one page, for example from
        // 40 to 20.
        if (currentOffset == 0) {
            this.showToast("已经是第一页了");
        } else {
            currentOffset -= pageSize;
            requestPage(currentOffset);
        }
    }

    private android.view.GestureDetector.OnGestureListener gestureListener = new SerialsFlingListener(
            this);

    @SuppressLint("HandlerLeak")
    private Handler handler = new SerialsHandler(this);

    private AdapterView.OnItemClickListener itemClickListener = new SerialsItemClickListener(
            this);

    @Override
    public final void onReachBottom() {
        if (!hasNextPage) {
            this.showToast("已经是最后一页了");
        } else {
            // The sum is narrowed to short, so offsets hold their value only up to 32767.
            currentOffset = (short) (currentOffset + pageSize);
            requestPage(currentOffset);
        }
    }

    @Override
    public CharSequence getCustomeTitle() {
        if (title == null) {
            return super.getCustomeTitle();
        } else {
            return title;
        }
    }

    @Override
    public final void onVisibleRangeChanged(int direction, int start) {
    }
}
