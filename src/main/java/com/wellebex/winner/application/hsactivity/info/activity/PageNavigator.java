/*
 * Tracks paging by the one-based index of the first record on the page, moving in steps of
 * pageSize, never past totalCount or below 1.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

public final class PageNavigator {
	private int pageIndex = 1;
	private int pageSize = 20;
	private int totalCount = 0;

	public PageNavigator() {
		// totalCount starts equal to pageSize, so hasNextPage stays false (1 + 20 > 20) until
		// setTotalCount is called.
		totalCount = pageSize;
	}

	public final void nextPage() {
		int temp = pageIndex + pageSize;
		if (temp <= totalCount) {
			pageIndex = temp;
		}
	}

	public final void previousPage() {
		int temp = pageIndex - pageSize;
		if (temp > 0) {
			pageIndex = temp;
		}
	}

	public final boolean hasNextPage() {
		return pageIndex + pageSize <= totalCount;
	}

	public final boolean hasPreviousPage() {
		return pageIndex - pageSize > 0;
	}

	/**
	 * With pageSize 20, index 1 gives page 1 and index 21 gives page 2.
	 */
	public final int getPageNumber() {
		return pageIndex / pageSize + 1;
	}

	public final int getPageSize() {
		return pageSize;
	}

	/** 当前页第一条记录的序号，从1开始 */
	public final int getStartIndex() {
		return pageIndex;
	}

	public final void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
