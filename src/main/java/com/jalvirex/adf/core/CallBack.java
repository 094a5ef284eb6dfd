/*
 * Callback types for the scheduler: SchedulerCallBack runs on a pool thread and gets a
 * MessageAction, whose messages later reach a MessageCallBack on the main thread.
 */
package com.jalvirex.adf.core;

import android.content.Context;
import android.os.Bundle;

/**
 * 回调接口函数
 */
public interface CallBack {
	public void handler(Object... callParams);

	public interface MessageCallBack {
		public void handler(Context context, int taskID, Bundle messageData);
	}

	/**
	 * 回调接口函数
	 */
	public interface SchedulerCallBack {
		public void handler(MessageAction messageAction);
	}
}
