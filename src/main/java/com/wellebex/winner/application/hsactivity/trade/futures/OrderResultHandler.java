/*
 * Forwards each message to the activity's UI thread by wrapping it, together with this handler, in
 * a FuturesMessageTask that runOnUiThread runs.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.os.Handler;
import android.os.Message;

/**
 * 普通委托 消息处理器.
 *  
 */
final class OrderResultHandler extends Handler {
	final FuturesPuTongWeiTuoActivity activity;
	OrderResultHandler(FuturesPuTongWeiTuoActivity activity){
		this.activity = activity;
	}
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.runOnUiThread(new FuturesMessageTask(this, msg));
	}
}
