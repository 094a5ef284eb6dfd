/*
 * Same as the plain BasicActivity but for FragmentActivity: tasks go to CoreApplication's shared
 * scheduler, listener controllers get that scheduler before register and this activity as context
 * after it, and onStart makes this activity the Context handed to main-thread callbacks.
 */
package com.jalvirex.adf.activitys.v4;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jalvirex.adf.core.CallBack;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.adf.listeners.ListenerController;

/**
 * 基础Activity
 */
public class BasicActivity extends FragmentActivity {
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

	/**
	 * 注册监听器
	 * 
	 * @param viewId
	 * @param view
	 * @param controller
	 */
	public void registerListener(int viewId, View view,
			ListenerController controller) {
		controller.setTaskScheduler(getTaskScheduler());
		controller.register(viewId, view);
		controller.setContext(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		CoreApplication thisApplication = (CoreApplication) getApplication();
		// Runs on every start, so coming back to this activity makes it the current one again.
		thisApplication.setMe(this);
	}
}
