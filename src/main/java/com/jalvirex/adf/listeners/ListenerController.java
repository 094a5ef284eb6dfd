/*
 * Holds a task scheduler and context for subclasses, both null until their setters run, so
 * register should only be called after both are injected.
 */
package com.jalvirex.adf.listeners;

import android.content.Context;
import android.view.View;

import com.jalvirex.adf.core.CoreApplication;

/**
 * 监听器控制器: 由BasicActivity.registerListener注入调度器和上下文,
 * 子类在register中给控件挂上监听器
 */
public abstract class ListenerController {

	protected CoreApplication.TaskScheduler taskScheduler = null;

	protected Context context = null;

	public void setTaskScheduler(CoreApplication.TaskScheduler taskScheduler) {
		this.taskScheduler = taskScheduler;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * 注册监听器
	 * @param viewId
	 * @param view
	 */
	public abstract void register(int viewId, View view);
}
