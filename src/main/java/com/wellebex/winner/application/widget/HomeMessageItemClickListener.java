/*
 * Records the tapped position as the view's currentIndex and shows that message's detail.
 * HomeMessagePageListener steps from this index.
 */
package com.wellebex.winner.application.widget;

import android.view.View;
import android.widget.AdapterView;

final class HomeMessageItemClickListener implements AdapterView.OnItemClickListener {
	
	final HomeMessageListView view;
	
	HomeMessageItemClickListener(HomeMessageListView view) {
		this.view = view;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View currentView,
			int pos, long id) {
		view.currentIndex = pos;
		view.messageData.setRowIndex(view.currentIndex);
		HomeMessageListView.showMessageDetail(view, view.currentIndex);
	}
	
}
