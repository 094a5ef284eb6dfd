/*
 * Handles column-header taps the same way as the other sort click listener. It also sets
 * sortFirstClicked, so that a reply carrying requestToken posts one extra list refresh. The chosen
 * field and order feed a new SortQueryTask registered with NetworkManager.
 */
package com.wellebex.winner.application.base.viewImpl;

import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.quote.sort.SortQueryTask;
import com.wellebex.winner.application.menu.navigation.TitleBarManager;
import com.wellebex.winner.network.NetworkManager;

final class SinglePageHListViewSortFirstClickListener implements
		android.view.View.OnClickListener {
	SinglePageHListViewSortFirstClickListener(
			AbstractSinglePageHListView hListView) {
		this.hListView = hListView;
	}

	@Override
	public final void onClick(View paramView) {
		// The field in use before the tap, compared below to tell a repeat tap from a new column.
		int i = this.hListView.sortFieldId;
		if (((paramView instanceof TextView))
				&& (paramView.getTag() != null)) {
			int j = ((Integer) paramView.getTag())
					.intValue();
			if (this.hListView.columnIds[j] != -1) {
				// The flag is set before the request goes out, so the reply handler finds it when
				// the answer arrives.
				this.hListView.sortFirstClicked = true;
				if (this.hListView.fieldTitles
						.get(this.hListView.sortFieldId) != null) {
					this.hListView.listView
							.setColumnTitle(this.hListView.titleColumn,
									(String) this.hListView.fieldTitles
											.get(this.hListView.sortFieldId));
				}
				this.hListView.titleColumn = j;
				this.hListView.sortFieldId = this.hListView.columnIds[this.hListView.titleColumn];
				// A repeat tap flips the order. While loading, a column already at order 0 (field
				// not 0) falls back to column 0 and lastPosition instead.
				if (i == this.hListView.sortFieldId) {
					if (this.hListView.loading) {
						if ((this.hListView.sortOrder == 0)
								&& (this.hListView.sortFieldId != 0)) {
							this.hListView.titleColumn = 0;
							this.hListView.sortFieldId = this.hListView.lastPosition;
							this.hListView.sortTitle = null;
						} else {
							// XOR with 1 flips between the two orders, e.g. 1 becomes 0 and 0
							// becomes 1.
							this.hListView.sortOrder ^= 1;
						}
					} else {
						this.hListView.sortOrder ^= 1;
					}
				} else {
					this.hListView.sortOrder = 1;
				}
				// Paging restarts at row 0 for the new sort.
				this.hListView.startPos = (this.hListView.pageOffset = 0);
				if ((this.hListView.fieldTitles.get(this.hListView.sortFieldId) != null)) {
					this.hListView.sortTitle = ((String) this.hListView.fieldTitles
							.get(this.hListView.sortFieldId));
				}
				TitleBarManager.getInstance().setTitle(
						this.hListView.updateSortTitle());
				this.hListView.requestQuotes();
				if (this.hListView.sortRequest != null) {
					NetworkManager.removeObserver(this.hListView.sortRequest);
				}
				// The replacement task carries the field and order just chosen, startPos 0, and a
				// new number from nextSequence().
				this.hListView.sortRequest = new SortQueryTask(
						this.hListView.categoryId,
						this.hListView.startPos,
						this.hListView.pageSize,
						this.hListView.sortFieldId,
						this.hListView.sortOrder,
						this.hListView.fieldTypes,
						this.hListView.codeList,
						this.hListView.dataHandler,
						this.hListView.nextSequence());
				NetworkManager.addObserver(this.hListView.sortRequest);
			}
		}
	}

	final AbstractSinglePageHListView hListView;
}
