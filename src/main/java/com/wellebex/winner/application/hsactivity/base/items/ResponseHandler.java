/*
 * Handler that turns a posted message into a button click on its CustomDialog.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

/**
 * Delivers a CustomDialog button click to the listener given in configureButton: the message's
 * what is the button constant and its obj the listener.
 */
final class ResponseHandler extends Handler {
	private final CustomDialog dialog;

	ResponseHandler(CustomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Messages whose obj is not an OnClickListener, including a null obj, are dropped
		// silently.
		if (msg.obj instanceof DialogInterface.OnClickListener) {
			((DialogInterface.OnClickListener) msg.obj).onClick(dialog, msg.what);
		}
	}
}
