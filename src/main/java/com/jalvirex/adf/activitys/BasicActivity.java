/*
 * Gives an activity the task scheduler held by CoreApplication: startTask runs work on its thread
 * pool, registerListener hands a ListenerController that scheduler, and onStart records this
 * activity so results posted back to the main thread get it as their Context.
 */
package com.jalvirex.adf.activitys;

import android.app.Activity;
import android.view.View;

import com.jalvirex.adf.core.CallBack;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.adf.listeners.ListenerController;

/**
 * 基础Activity
 *
 */
public class BasicActivity extends Activity {
	private CoreApplication.TaskScheduler getTaskScheduler() {
		// The cast throws ClassCastException unless the application class is CoreApplication or a
		// subclass of it.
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

	/**
	 * 注册监听器
	 * 
	 * @param viewId
	 * @param view
	 * @param controller
	 */
	public void registerListener(int viewId, View view, ListenerController controller) {
		controller.setTaskScheduler(this.getTaskScheduler());
		controller.register(viewId, view);
		controller.setContext(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		CoreApplication thisApplication = (CoreApplication) getApplication();
		thisApplication.setMe(this);
	}
}
