/*
 * Handles column-header taps by choosing the sort field and order like the sort click listeners.
 * Unlike them, it keeps the existing SortQueryTask: it moves that task to the new field and order
 * through setPosition and then requests quotes.
 */
package com.wellebex.winner.application.base.viewImpl;

import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.menu.navigation.TitleBarManager;

final class SinglePageHListViewTabClickListener implements
		android.view.View.OnClickListener {
	SinglePageHListViewTabClickListener(AbstractSinglePageHListView hListView) {
		this.hListView = hListView;
	}

	@Override
	public final void onClick(View paramView) {
		// The field in use before the tap, used to tell a repeat tap on the same column from a new
		// column.
		int i = this.hListView.sortFieldId;
		if (((paramView instanceof TextView))
				&& (paramView.getTag() != null)) {
			int j = ((Integer)paramView
					.getTag()).intValue();
			if (this.hListView.columnIds[j] != -1) {
				// Restores the previously sorted column's header to its plain field title before
				// the selection moves.
				if (this.hListView.fieldTitles.get(this.hListView.sortFieldId) != null) {
					this.hListView.listView
							.setColumnTitle(this.hListView.titleColumn,
								(String)this.hListView.fieldTitles
										.get(this.hListView.sortFieldId));
				}
				this.hListView.titleColumn = j;
				this.hListView.sortFieldId = this.hListView.columnIds[this.hListView.titleColumn];
				// A repeat tap flips sortOrder. While loading, a column already at order 0 resets
				// to column 0 and the field in lastPosition.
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
					this.hListView.sortOrder = 1;
				}
				// Paging restarts from the first row.
				this.hListView.startPos = (this.hListView.pageOffset = 0);
				if ((this.hListView.fieldTitles.get(this.hListView.sortFieldId) != null)) {
					this.hListView.sortTitle = ((String)this.hListView.fieldTitles
							.get(this.hListView.sortFieldId));
				}
				TitleBarManager.getInstance().setTitle(
						this.hListView.updateSortTitle());
				if (this.hListView.sortRequest != null){
					this.hListView.sortRequest
							.setPosition(
								this.hListView.sortFieldId,
								this.hListView.sortOrder);
				}
				this.hListView.requestQuotes();
			}
		}
	}

		final AbstractSinglePageHListView hListView;
}
