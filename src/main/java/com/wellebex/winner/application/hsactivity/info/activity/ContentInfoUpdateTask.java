/*
 * Runnable that DisplayContentHandler posts to show a NoticeReply's sub-content in the body view,
 * only for replies holding at least one row.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import com.wellebex.trade.notice.NoticeReply;

final class ContentInfoUpdateTask implements Runnable {

	final DisplayContentHandler handler;
	final NoticeReply info;

	ContentInfoUpdateTask(DisplayContentHandler handler, NoticeReply info) {
		super();
		this.handler = handler;
		this.info = info;
	}

	@Override
	public final void run() {
		handler.content.bodyView.setText(info.getSubContent());
	}
}
