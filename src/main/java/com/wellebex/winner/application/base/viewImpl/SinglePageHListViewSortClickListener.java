/*
 * Handles a tap on a column header to change the sort. The TextView's Integer tag is the column
 * index, and a columnIds entry of -1 marks a column that cannot be sorted. It restores the
 * previous column's plain title, picks the new field and order, and resets paging to the top. Then
 * it updates the title bar, requests quotes, and replaces the registered SortQueryTask with one
 * built from the new settings.
 */
package com.wellebex.winner.application.base.viewImpl;

import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.quote.sort.SortQueryTask;
import com.wellebex.winner.application.menu.navigation.TitleBarManager;
import com.wellebex.winner.network.NetworkManager;

final class SinglePageHListViewSortClickListener implements
		android.view.View.OnClickListener {
	SinglePageHListViewSortClickListener(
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
				if (this.hListView.fieldTitles
						.get(this.hListView.sortFieldId) != null) {
					this.hListView.listView
							.setColumnTitle(this.hListView.titleColumn,
									(String) this.hListView.fieldTitles
											.get(this.hListView.sortFieldId));
				}
				this.hListView.titleColumn = j;
				this.hListView.sortFieldId = this.hListView.columnIds[this.hListView.titleColumn];
				// A repeat tap on the same column flips sortOrder between 0 and 1. While loading,
				// a column already at order 0 (field not 0) instead falls back to column 0 and the
				// field held in lastPosition, and sortTitle is cleared.
				if (i == this.hListView.sortFieldId) {
					if (this.hListView.loading) {
						if ((this.hListView.sortOrder == 0)
								&& (this.hListView.sortFieldId != 0)) {
							this.hListView.titleColumn = 0;
							this.hListView.sortFieldId = this.hListView.lastPosition;
							this.hListView.sortTitle = null;
						} else {
							this.hListView.sortOrder =(byte) (this.hListView.sortOrder ^ 0x1);
						}
					} else {
						this.hListView.sortOrder =(byte) (this.hListView.sortOrder ^ 0x1);
					}
				} else {
					// A newly chosen column always starts at order 1.
					this.hListView.sortOrder = 1;
				}
				// Sorting restarts from row 0, so both the request start and the page offset are
				// reset.
				this.hListView.startPos = (this.hListView.pageOffset = 0);
				if ((this.hListView.fieldTitles.get(this.hListView.sortFieldId) != null)) {
					this.hListView.sortTitle = ((String) this.hListView.fieldTitles
							.get(this.hListView.sortFieldId));
				}
				TitleBarManager.getInstance().setTitle(
						this.hListView.updateSortTitle());
				this.hListView.requestQuotes();
				// The previous task is removed before the new one is added, so it does not stay
				// registered beside it.
				if (this.hListView.sortRequest != null) {
					NetworkManager.removeObserver(this.hListView.sortRequest);
				}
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
