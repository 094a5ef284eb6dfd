/*
 * Resource ids are looked up at run time through ResUtil, using a package name that init stores
 * once in a shared static field; until init has run, every lookup returns 0 without calling
 * ResUtil.
 */
package com.torvora.app.sjkh.common;

import android.content.Context;

import com.wellebex.hybrid.utils.ResUtil;

/**
 * Looks up the app's resource ids by type and name (0 when there is none), so the module needs no
 * compiled-in R.
 */
public class MResource {

	private static String packageName;

	/** Takes the app's package, whose R the lookups read. */
	public static void init(Context context) {
		packageName = context.getPackageName();
	}

	public static int getIdByName(String className, String name) {
		if (packageName == null) {
			return 0;
		}
		return ResUtil.getResourseIdByName(packageName, className, name);
	}
}
