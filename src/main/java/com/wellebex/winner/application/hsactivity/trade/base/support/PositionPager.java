/*
 * Pages through large result sets by position strings rather than page numbers. positionKeys keeps
 * one position string per page reached so far: handleResponse adds the next page's string when a
 * page comes back full, rewindPage trims the list back, and getPageKey always sends the newest
 * string. Pages hold 1000 records.
 */
package com.wellebex.winner.application.hsactivity.trade.base.support;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.helper.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于支持基于定位串的翻页大批数据
 */
public abstract class PositionPager extends PagedLoader {

    /**
     * Entry i is the position string for page i; entry 0 is the empty string for the first page.
     */
    private List<String> positionKeys = new ArrayList<String>();

    /**
     * 默认构造
     */
    public PositionPager() {
        positionKeys.add(""); // 首页
    }

    @Override
    protected final boolean hasPrevious() {
        return pageIndex > 0;
    }

    @Override
    protected final boolean hasNext() {
        // A next page is known only after the current page's response has added its position
        // string.
        return positionKeys.size() > pageIndex + 1;
    }

    @Override
    protected final String getPageKey() {
        return positionKeys.get(positionKeys.size() - 1); // 最新的定位串
    }

    @Override
    protected final String getPageSize() {
        return "1000";
    }

    @Override
    public final void resetPage() {
        super.resetPage();

        // 清除定位串
        positionKeys.clear();
        positionKeys.add(""); // 首页
    }

    @Override
    protected final void rewindPage() {
        pageIndex--;
        if (pageIndex < 0) {
            pageIndex = 0;
        }
        // Trims so the last key belongs to the current page; with keys "", X, Y at index 1, going
        // back leaves only "" at index 0.
        for (; pageIndex + 1 < positionKeys.size();) {
            positionKeys.remove(positionKeys.size() - 1);
        }
    }

    @Override
    protected final void advancePage() {
        pageIndex++;
    }

    /*
     * 自处理大批结果, 自己add定位串
     */
    @Override
    public final void handleResponse(final QueryResult result) {
        int recordCount = result.getCount();
        // More than 999 records means the page of 1000 was full.
        if (recordCount > 999) { // 满页,可能还有下页
            // The start is moved to recordCount - 2 before position_str is read.
            result.setStart(recordCount - 2);
            String positionStr = result.getValue("position_str");
            if (!StringUtils.isEmpty(positionStr)) { // 下页定位串
                positionKeys.add(positionStr);
                // For a full page of 1000, 999 records are reported.
                result.setCount(--recordCount);
            }
        }
    }

    /**
     * 在子类当中, 要注意在查询请求中设置页序, 否则不能跳页
     * 
     * @param pageIndex
     *            要查询的页号
     * @param positionStr
     */
    @Override
    protected abstract void loadPage(final int pageIndex, String positionStr, String pageSize);

}
