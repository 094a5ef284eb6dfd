package com.wellebex.winner.application.base.viewImpl.InfoMainView;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;

/**
 * Replies to the column and article queries of the info page: the loading view shown by the
 * request is closed and each reply goes to handleResponse.
 */
final class InfoMessageHandler extends Handler {

	final InfoServiceMainView view;

	InfoMessageHandler(InfoServiceMainView layout) {
		view = layout;
	}

	@Override
	public final void handleMessage(Message msg) {
		((HsMainActivity) view.context).hideLoading();
		if (msg.obj instanceof ProtocolMessage) {
			view.handleResponse((ProtocolMessage) msg.obj);
		}
	}
}
