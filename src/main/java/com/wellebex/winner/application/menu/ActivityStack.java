/*
 * Keeps one process-wide, newest-on-top record of created Activity instances, so code can reach
 * the foreground one or close groups of them. Activities enter through push and leave through
 * removeActivity, and each change logs the whole stack, newest first, through FileLogger. The
 * stored Context is kept apart from the stack and is returned exactly as it was set.
 */
package com.wellebex.winner.application.menu;

import android.app.Activity;
import android.content.Context;

import com.wellebex.winner.helper.FileLogger;

import java.util.Stack;

/**
 * 记录已创建的Activity
 */
public final class ActivityStack {

    /* 单实例ActivityStack */
    private static ActivityStack instance = null;

    /* 记录有哪些Activity被创建 */
    private Stack<Activity> activities = new Stack<Activity>();

    public final void setContext(Context context) {
	this.context = context;
    }

    public final Context getContext() {
	return this.context;
    }

    private Context context;

    private ActivityStack() {
    }

    // 获取单实例
    public static ActivityStack getInstance() {
	if (instance == null) {
	    instance = new ActivityStack();
	}
	return instance;
    }

    public final void push(Activity context) {
	activities.add(context);
	FileLogger.info(context.getClass() + "has added to list+++++++++++");
	logStack();
    }

    public final Context getTopContext() {
	// Returns the most recently pushed Activity, or null when none is recorded.
	if (!activities.isEmpty()) {
	    Activity context = activities.lastElement();
	    if (context != null) {
		return context;
	    }
	}
	return null;
    }

    /**
     * 结束交易模块的所有的activity
     */
    public final void finishTradeActivities() {
	// Walks from newest to oldest and finishes every Activity whose local class name contains
	// either trade package string. These activities stay in the stack until removeActivity runs
	// for each one.
	for (int i = activities.size() - 1; i >= 0; i--) {
	    String name = activities.get(i).getLocalClassName();
	    if (name.contains("com.wellebex.winner.application.hsactivity.trade")
		    || name.contains("com.wellebex.winner.trade")) {
		activities.get(i).finish();
	    }
	}
    }

    /**
     * Finishes all of the ACTIVITYs
     */
    public final void finishAll() {
	for (int i = activities.size() - 1; i >= 0; i--) {
	    activities.get(i).finish();
	}
	activities.clear();
    }

    public final void removeActivity(Activity activity) {
	activities.remove(activity);
	FileLogger.info(activity.getClass() + "has removed from list--------------");
	logStack();
    }

    private void logStack() {
	FileLogger.info("the left context is :-------------->" + activities.size());
	for (int i = activities.size() - 1; i >= 0; i--) {
	    FileLogger.info(activities.get(i).getClass() + "-------");
	}
    }

}
