/*
 * Runnable that shows a loaded insurance page. It binds the adapter; a single-page list then grows
 * to fit its rows, while a paged list updates its page bar and toasts the page number.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import com.wellebex.winner.helper.StringUtils;

final class InsurancePageLoader implements Runnable {
	final InsuranceListView listView;

	InsurancePageLoader(InsuranceListView target) {
		this.listView = target;
	}

	@Override
	public final void run() {
		// Focus is turned off while the adapter changes and turned back on afterwards.
		this.listView.innerList.setFocusable(false);
		this.listView.setTableAdapter(this.listView.listAdapter);
		if (this.listView.singlePage)
			this.listView.fitHeightToContent();
		else {
			// Page numbers are one-based: offset 40 with pageSize 20 gives page 3.
			int currentPage = this.listView.offset / this.listView.pageSize
					+ 1;
			this.listView.setPageState(currentPage, this.listView.hasPrevPage,
					this.listView.hasNextPage);
			StringUtils.showToast("第" + currentPage + "页");
		}
		this.listView.innerList.setFocusable(true);

		if (this.listView.singlePage)
			this.listView.noContent = true;
	}
}
