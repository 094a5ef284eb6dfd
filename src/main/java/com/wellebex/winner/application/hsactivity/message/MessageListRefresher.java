/*
 * Posted to the UI thread after a list reply to attach the new adapter and pass the pager's start
 * index and next/previous availability to the list.
 */
package com.wellebex.winner.application.hsactivity.message;

final class MessageListRefresher implements Runnable {
	final MessageCenterActivity activity;

	MessageListRefresher(MessageCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.listView.setAdapter(activity.adapter);
		activity.listView.updatePageState(activity.pager.getStartIndex(), activity.pager.hasNextPage(),
				activity.pager.hasPreviousPage());
	}
}
