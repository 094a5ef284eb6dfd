/*
 * Opens a tapped message: maps the list position, shifted down by one, to a row of messageList,
 * requests that row's body and marks it read. Disabled rows and positions without an item are
 * ignored.
 */
package com.wellebex.winner.application.hsactivity.message;

import android.view.View;
import android.widget.AdapterView;

final class MessageItemClickListener implements
		AdapterView.OnItemClickListener {
	final MessageCenterActivity activity;

	MessageItemClickListener(MessageCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView,
			View view, int position, long id) {
		if (view.isEnabled()) {
			if (activity.adapter.getItem(position - 1) != null) {
				activity.currentIndex = activity.adapter
						.getRowIndex(position - 1);
				activity.messageList.setRowIndex(activity.currentIndex);
				// 查询消息详细内容。
				activity.findMessageIndex(activity.messageList.getPushMsgId());
				// 改为已读状态
				activity.markCurrentRead();
			}
		}
	}
}
