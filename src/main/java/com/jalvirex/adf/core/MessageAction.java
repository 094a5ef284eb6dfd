/*
 * Queues a Message on the given handler, with msgScope as what, the callback as obj and the bundle
 * as data, so MainHandler later runs the callback on the main thread.
 */
package com.jalvirex.adf.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalvirex.adf.log.Logger;

public class MessageAction {
	/**
	 * 消息处理器
	 */
	private Handler handler;

	public MessageAction(Handler handler) {
		this.handler = handler;
	}

	public void transferAction(int msgScope, Bundle data,
			CallBack.MessageCallBack callBack) {
		Message msg = handler.obtainMessage(msgScope, callBack);
		msg.setData(data);
		msg.sendToTarget();
		Logger.info("Handler 已消息发送");
	}
}
