/*
 * Handler that passes each cash repayment message to an XianJinResultHandler, which runs on the
 * activity's UI thread where the views are updated.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Handler;
import android.os.Message;

final class XianJinMessageHandler extends Handler {

	XianJinMessageHandler(XianJinHaiKuanActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
        activity.runOnUiThread(new XianJinResultHandler(this, msg));
	}

	final XianJinHaiKuanActivity activity;

}
