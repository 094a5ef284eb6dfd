/*
 * Maps pull gestures to paging. onStart steps offset back by one pageSize unless it is already 0,
 * and onEnd steps forward only while hasNextPage is set. Both clear noContent first, because
 * subclasses such as ServiceListView skip loadPage while it is true.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import com.wellebex.winner.application.widget.ItemCallback;

final class ProductPullListener implements ItemCallback {
	final ProductBaseListView listView;

	ProductPullListener(ProductBaseListView target) {
		this.listView = target;
	}

	@Override
	public final void onStart() {
		if (this.listView.offset != 0) {
			this.listView.offset -= this.listView.pageSize;
			this.listView.noContent = false;
			this.listView.loadPage(this.listView.offset);
		}
	}

	@Override
	public final void onEnd() {
		if (this.listView.hasNextPage) {
			this.listView.offset = (short) (this.listView.offset + this.listView.pageSize);
			this.listView.noContent = false;
			this.listView.loadPage(this.listView.offset);
		}
	}
}
