/*
 * Steps the detail view through messageList: direction 1 moves to the next row and -1 to the
 * previous, each requesting the new row's body and marking it read. Steps past either end and any
 * other direction do nothing.
 */
package com.wellebex.winner.application.hsactivity.message;

final class PageNavigationListener implements OnStepListener {
	final MessageCenterActivity activity;

	PageNavigationListener(MessageCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStep(int direction) {
		if (1 == direction) {
			if (activity.currentIndex < activity.messageList.getRowCount() - 1) {
				activity.currentIndex++;
				activity.messageList.setRowIndex(activity.currentIndex);
				activity.findMessageIndex(activity.messageList.getPushMsgId());
				activity.markCurrentRead();
			}
		} else if (-1 == direction) {
			if (activity.currentIndex > 0) {
				activity.currentIndex--;
				activity.messageList.setRowIndex(activity.currentIndex);
				activity.findMessageIndex(activity.messageList.getPushMsgId());
				activity.markCurrentRead();
			}
		}
	}
}
