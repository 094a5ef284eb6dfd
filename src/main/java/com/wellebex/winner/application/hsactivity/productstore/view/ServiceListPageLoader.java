/*
 * Runnable posted after a service page is parsed. It binds the adapter; a single-page list then
 * grows to fit its rows, while a paged list updates its page bar from the offset and toasts the
 * page number.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import com.wellebex.winner.helper.StringUtils;

final class ServiceListPageLoader implements Runnable {
	final ServiceListView listView;

	ServiceListPageLoader(ServiceListView target) {
		this.listView = target;
	}

	@Override
	public final void run() {
		this.listView.innerList.setFocusable(false);

		// 显示数据
		this.listView.setTableAdapter(this.listView.adapter);

		if (this.listView.singlePage)
			this.listView.fitHeightToContent();
		else {
			int currentPage = this.listView.offset / this.listView.pageSize + 1;
			this.listView.setPageState(currentPage, this.listView.hasPrevPage,
					this.listView.hasNextPage);
			StringUtils.showToast("第" + currentPage + "页");
		}
		this.listView.innerList.setFocusable(true);

		// Marking a single-page list noContent stops further loadPage requests until a pull clears
		// the flag.
		if (this.listView.singlePage)
			this.listView.noContent = true;
	}
}
