package com.wellebex.winner.application.hsactivity.trade.base.support;

/**
 * Page state for paged views. Both keys start as null and both counters start at 0.
 */
public final class PageState {

    private String pageKey = null;

    private String pageToken = null;

    /**
     * Page numbers here start at 0. Requests to the server use this number plus one.
     */
    private int    pageIndex = 0;

    /**
     * 总页数
     */
    private int    pageCount = 0;

    /**
     * "变页键"
     * 
     * @return the pageKey
     */
    public final String getPageKey() {
        return pageKey;
    }

    /**
     * @param pageKey
     *            the pageKey to set
     */
    public final void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    /**
     * @return the pageToken
     */
    public final String getPageToken() {
        return pageToken;
    }

    /**
     * @param pageToken
     *            the pageToken to set
     */
    public final void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    /**
     * 当前页号（0 1 2 ...）
     * 
     * @return the pageIndex
     */
    public final int getPageIndex() {
        return pageIndex;
    }

    /**
     * 当前页号（0 1 2 ...）
     * 
     * @param pageIndex
     *            the pageIndex to set
     */
    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * @return the pageCount
     */
    public final int getPageCount() {
        return pageCount;
    }

    /**
     * 总页数
     * 
     * @param pageCount
     *            the pageCount to set
     */
    public final void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

}
