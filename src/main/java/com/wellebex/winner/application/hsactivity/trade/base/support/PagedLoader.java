/*
 * Base for list screens that page through query results when the user scrolls past either end.
 * onStart moves back a page and onEnd moves forward, each changing pageIndex through the subclass
 * before calling loadPage. Subclasses decide whether a neighbouring page exists, supply the page
 * key and size, and handle both the response and the boundary case.
 */
package com.wellebex.winner.application.hsactivity.trade.base.support;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.widget.ItemCallback;
import com.wellebex.winner.helper.StringUtils;

/**
 * 可以分页的界面所需要的基本功能
 */
public abstract class PagedLoader implements ItemCallback {

    /**
     * Zero-based; every request adds 1 to it.
     */
    protected int pageIndex   = 0;

    /**
     * 回到首页（如果当前要加载的数据是包含页概念的，必须设置下面的pageIndex标志）
     */
    public void resetPage() {
        pageIndex = 0;
    }

    protected abstract boolean hasPrevious();

    protected abstract boolean hasNext();

    protected abstract void rewindPage();

    protected abstract void advancePage();

    protected abstract String getPageKey();

    protected abstract String getPageSize();

    @Override
    public final void onStart() {
        // rewindPage runs before loadPage, so the request uses the new index: from index 2 it
        // moves to 1 and loads page 2.
        if (hasPrevious()) {
            rewindPage();
            loadPage(pageIndex + 1, getPageKey(), getPageSize()); // 请求时使用从1开始的页号
        } else {
            onPageBoundary();
        }
    }

    @Override
    public final void onEnd() {
        if (hasNext()) {
            advancePage();
            loadPage(pageIndex + 1, getPageKey(), getPageSize()); // 请求时使用从1开始的页号
        } else {
            // The toast appears only at the forward end; the backward boundary goes to
            // onPageBoundary silently.
            StringUtils.showToast("已经是最后一页");
            onPageBoundary();
        }
    }

    /**
     * 加载当前页
     */
    public final void loadCurrentPage() {
        // Reloads the same page without moving pageIndex.
        loadPage(pageIndex + 1, getPageKey(), getPageSize());
    }

    protected abstract void onPageBoundary();

    /**
     * 整理此页的数据, 并根据需要自行处理, 包括显示和存储等
     * 
     * @param result
     */
    public abstract void handleResponse(final QueryResult result);

    /**
     * 在子类当中, 要注意在查询请求中设置页序, 否则不能跳页
     * 
     * @param pageIndex
     *            要查询的页号
     * @param positionStr
     */
    protected abstract void loadPage(final int pageIndex, String positionStr, String pageSize);

}
