/*
 * Splits messages into two paths. What 99999 switches the current column, and every other message
 * hides the main activity's loading view before any ProtocolMessage payload is handed on. The cast
 * of the view's context requires it to be an HsMainActivity.
 */
package com.wellebex.winner.application.base.viewImpl.InfoMainView;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.info.list.InfoNode;

/**
 * Replies to the column and article queries of the info page: the loading view shown by the
 * request is closed and each reply goes to handleResponse. What 99999 carries the column tapped
 * in the top bar, whose sub-columns or articles are then shown.
 */
final class InfoMessageHandler extends Handler {

	final InfoServiceMainView view;

	InfoMessageHandler(InfoServiceMainView layout) {
		view = layout;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 99999) {
			// Tapping the column already shown does nothing, so its list is not reloaded.
			if (msg.obj instanceof InfoNode && msg.obj != view.currentItem) {
				view.currentItem = (InfoNode) msg.obj;
				view.showItem(view.currentItem);
			}
			return;
		}
		((HsMainActivity) view.context).hideLoading();
		// By this point the loading view is already hidden, so a message without a ProtocolMessage
		// still clears it but updates nothing.
		if (msg.obj instanceof ProtocolMessage) {
			view.handleResponse((ProtocolMessage) msg.obj);
		}
	}
}
