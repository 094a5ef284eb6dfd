/*
 * Steps the message detail view: a step of 1 shows the next message and a step of -1 the previous
 * one, both kept within messageData's rows.
 */
package com.wellebex.winner.application.widget;

import com.wellebex.winner.application.hsactivity.message.OnStepListener;

final class HomeMessagePageListener implements OnStepListener {
	
	final HomeMessageListView view;

	HomeMessagePageListener(HomeMessageListView view) {
		this.view = view;
	}
	
	@Override
	public final void onStep(int step) {
		if (1 == step) {
			// With 5 rows the last index is 4, so a forward step at index 4 does nothing.
			if (view.currentIndex < view.messageData.getRowCount()-1) {
				HomeMessageListView.showMessageDetail(view, ++view.currentIndex);
			}
		} else if (-1 == step) {
			if (view.currentIndex > 0) {
				HomeMessageListView.showMessageDetail(view, --view.currentIndex);
			}
		}
		// The page buttons are refreshed after every step, including a step that was ignored.
		view.updatePageButtons();
	}
	
}
