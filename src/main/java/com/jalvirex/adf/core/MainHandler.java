/*
 * Main-thread handler that takes messages sent by MessageAction and calls the MessageCallBack
 * stored in msg.obj with the current activity, msg.what as task id and the message bundle.
 */
package com.jalvirex.adf.core;

import android.os.Handler;
import android.os.Message;

/**
 * 主线程消息处理器,用于处理异步线程发送过来的消息
 */
class MainHandler extends Handler {
	final CoreApplication application;

	MainHandler(CoreApplication application) {
		this.application = application;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		((CallBack.MessageCallBack) msg.obj).handler(application.context,
				new Integer(msg.what), msg.getData());
	}
}
