/*
 * Runnable that pushes the current page number and the previous/next availability to the list, and
 * toasts the page number when the page changed or an explicit index was pending.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import com.wellebex.winner.helper.StringUtils;

final class PageTitleUpdateTask implements Runnable {

	final QueryResponseHandler owner;
	
	PageTitleUpdateTask(final QueryResponseHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		int pageCount = owner.activity.pendingIndex;
		int pageYu = owner.activity.pendingIndex;
		// A pendingIndex of -1 means the page is derived from pageIndex: pageIndex 40 with
		// pageSize 20 gives page 3. scrollPosition remembers the last page toasted.
		if (owner.activity.pendingIndex == -1) {
			pageCount = (owner.activity.pageIndex / owner.activity.pageSize) + 1;
			pageYu = pageCount;
		}

		String pageTitle = "第" + pageYu + "页";
		owner.activity.listView.setItemState(pageCount, owner.activity.hasPreviousPage, owner.activity.hasMore);

		if (owner.activity.scrollPosition != pageCount || owner.activity.pendingIndex != -1) {
			StringUtils.showToast(pageTitle);
			owner.activity.scrollPosition = pageCount;
		}
	}
}
