/*
 * Lets a service submit SchedulerCallBack work to the same CoreApplication scheduler that
 * activities use; the callback runs on a pool thread.
 */
package com.jalvirex.adf.core;

import android.app.Service;

public abstract class BasicService extends Service {
	private CoreApplication.TaskScheduler getTaskScheduler() {
		return ((CoreApplication) getApplication()).getScheduler();
	}

	/**
	 * 任务启动
	 * 
	 * @param callBack
	 */
	public void startTask(CallBack.SchedulerCallBack callBack) {
		getTaskScheduler().start(callBack);
	}
}
