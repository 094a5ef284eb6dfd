/*
 * Pool-thread task: call hands the SchedulerCallBack a MessageAction over the scheduler's main
 * handler and returns 0 once the callback finishes; any exception the callback throws ends up in
 * the Future.
 */
package com.jalvirex.adf.core;

import java.util.concurrent.Callable;

/**
 * 异步线程任务
 *
 */
class SchedulerTask implements Callable<Integer> {
	final CoreApplication.TaskScheduler scheduler;
	final CallBack.SchedulerCallBack back;

	SchedulerTask(CoreApplication.TaskScheduler scheduler, CallBack.SchedulerCallBack back) {
		this.scheduler = scheduler;
		this.back = back;
	}

	@Override
	public Integer call() {
		back.handler(new MessageAction(scheduler.mainHandler));
		return 0;
	}
}
