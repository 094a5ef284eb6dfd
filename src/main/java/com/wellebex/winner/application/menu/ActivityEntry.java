/*
 * Holds the title, target Activity class and optional icon resource for one menu ID. MenuRegistry
 * creates these, and its syncTitles can later overwrite the title with a name stored in the
 * database.
 */
package com.wellebex.winner.application.menu;

import android.app.Activity;

/**
 * 菜单编号对应的页面标题、Activity和图标.
 */
public class ActivityEntry {

	private Class<? extends Activity> activityClass;

	private String title;
	private int iconRes;

	/**
	 * Leaves iconRes at 0, the Java default for an int field.
	 */
	public ActivityEntry(String title, Class<? extends Activity> activityClass) {
		this.title = title;
		this.activityClass = activityClass;
	}

	public ActivityEntry(String title, Class<? extends Activity> activityClass,
			int iconRes) {
		this.title = title;
		this.activityClass = activityClass;
		this.iconRes = iconRes;
	}

	public final Class<? extends Activity> getActivityClass() {
		return activityClass;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}
}
