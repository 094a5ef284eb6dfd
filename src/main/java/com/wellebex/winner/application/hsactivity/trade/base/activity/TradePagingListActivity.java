/*
 * Base for list screens that page through query results from the server. A request asks for one
 * row more than a page to learn whether more data follows. The "position_str" of the page's last
 * row is the cursor for the next request. Shown pages are pushed on a stack so the user can step
 * back. Result handling and page moves are serialized on one lock.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.os.Bundle;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.helper.StringUtils;

import java.util.Stack;

public abstract class TradePagingListActivity extends TradeAbstractListActivity {

    /**
     * The cursor sent as "position_str"; null, as on the first page, is sent as an empty string.
     */
    protected String position;
    protected boolean hasMore;
    /**
     * Holds earlier pages for going back; it is null whenever scrolling is not enabled.
     */
    protected Stack<QueryResult> pageStack;
    /**
     * A zero-length array used only as the monitor shared by the three synchronized sections.
     */
    private byte[] lock = new byte[0];
    public QueryResult currentPage;
    private boolean firstLoad = true;

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        // Paging is set up before the base-class setup runs.
        configurePaging();
        super.onWellebexCreate(savedInstanceState);
    }

    private void configurePaging() {
        if (isScrollListenerEnabled()) {
            this.hasMore = true;
            this.pageStack = new Stack<QueryResult>();
            getListView().setOnScrollListener(getScrollListener());
            getListView().setOnKeyListener(getKeyListener());
            getListView().setOnTouchListener(getTouchListener());
        } else {
            this.hasMore = false;
            this.pageStack = null;
            getListView().setOnScrollListener(null);
            getListView().setOnKeyListener(null);
            getListView().setOnTouchListener(null);
        }
    }

    /**
     * Adds nothing when scrolling is disabled. With a pageSize of 20, "request_num" is "21".
     */
    protected final void putPagingParams(ResponsePacket pack) {
        if (isScrollListenerEnabled()) {
            pack.setString("request_num", String.valueOf(pageSize + 1));
            if (this.position != null) {
                pack.setString("position_str", position);
            } else {
                pack.setString("position_str", "");
            }
        }
    }

    @Override
    protected final void handleResultMessage(Message msg) {
        synchronized (this.lock) {
            ProtocolMessage message = (ProtocolMessage) msg.obj;
            // A non-zero priority is treated as an error reply, and its error text is shown.
            if (message.getPriority() != 0) {
                dismissProgressDialog();
                StringUtils.showError(message.getErrorInfo());
            } else {
                int status = message.getStatus();
                byte[] data = message.getPayload();
                dismissProgressDialog();
                // Replies whose status differs from currentIndex, or that carry no data, are
                // dropped without changing the page.
                if (data != null && status == currentIndex) {
                    this.currentPage = new QueryResult(data);
                    this.currentPage.setStatus(status);
                    if (this.currentPage != null && this.currentPage.getDataSetRef() != null) {
                        if (this.currentPage.getRowCount() == 0) {
                            showToast("没有记录!");
                        } else {
                            // One extra row is requested to detect whether a next page exists
                            if (this.currentPage.getRowCount() > pageSize && isScrollListenerEnabled()) {
                                this.currentPage.seekRow(this.currentPage.getRowCount() - 1);
                                this.hasMore = true;
                            } else {
                                this.hasMore = false;
                            }
                            fillTitles(this.currentPage);
                            showResult(this.currentPage);
                        }
                        // After the first reply, paging is configured again, which reinstalls the
                        // listeners and a fresh empty stack. hasMore stays true only if both that
                        // setup and this reply allow it.
                        if (firstLoad) {
                            boolean more = this.hasMore;
                            configurePaging();
                            this.hasMore = this.hasMore && more;
                        }
                        // Cleared even when the first reply has no rows, so the reconfiguration
                        // happens only once.
                        firstLoad = false;
                    }
                }
            }
        }
    }

    @Override
    protected final void onLoadNextPage() {
        synchronized (this.lock) {
            // The current page is stacked and its last row's cursor saved before shouldRefresh
            // runs.
            if (this.hasMore) {
                this.pageStack.push(this.currentPage);
                this.currentPage.setRowIndex(this.currentPage.getRowCount() - 1);
                position = this.currentPage.getString("position_str");
                this.shouldRefresh();
            }
        }
    }

    @Override
    protected final void onLoadPreviousPage() {
        synchronized (this.lock) {

            // An empty stack leaves everything as it is. Otherwise the cursor is taken from the
            // restored page's last row, and hasMore is set because a later page has already been
            // seen.
            if (this.pageStack.size() > 0) {
                this.currentPage = this.pageStack.pop();
                this.currentPage.setRowIndex(this.currentPage.getRowCount() - 1);
                position = this.currentPage.getString("position_str");
                this.showResult(this.currentPage);
                this.hasMore = true;
            }
        }
    }
}
