/*
 * Looks up Android resource ids by type and name through reflection on the app's generated R
 * class. Every result is cached in a static map keyed by "R.type.name". The context overload uses
 * the context's package name. The single-string form first splits text such as "R.drawable.icon"
 * into its type and name.
 */
package com.wellebex.hybrid.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ResUtil {
	public static final String LAYOUT = "layout";
	public static final String ID = "id";
	public static final String XML = "xml";
	public static final String DRAWABLE = "drawable";
	private static Map<String, Integer> resMap = new HashMap<String, Integer>();

	private ResUtil() {
	}

	public static int getResourceId(Context context, String type, String name) {
		return context == null ? 0 : getResourseIdByName(context.getPackageName(), type, name);
	}

	/**
	 * 从默认包中获取特定资源的id
	 * 
	 * @param packageName
	 * @param className
	 * @param name
	 * @return the resource id, or 0 if it cannot be found
	 */
	@SuppressWarnings("rawtypes")
	public static synchronized int getResourseIdByName(String packageName, String className, String name) {
		String r = "R." + className + "." + name;
		Integer resId = null;
		// A cached hit returns without reflection, including a 0 stored for a name that failed
		// earlier.
		if ((resId = resMap.get(r)) != null)
			return resId;
		resId = 0;
		try {
			String classInPackage = packageName + ".R";
			Class<?> resource = Class.forName(classInPackage);
			Class[] classes = resource.getClasses();
			Class<?> desireClass = null;
			for (int i = 0; i < classes.length; i++) {
				// Nested class names look like "pkg.R$drawable", so the part after '$' is compared
				// with the requested type.
				if (classes[i].getName().split("\\$")[1].equals(className)) {
					desireClass = classes[i];
					break;
				}
			}
			if (desireClass != null)
				resId = (int) desireClass.getField(name).getInt(desireClass);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A failed lookup is cached as 0 as well, so the reflection is not repeated for it.
		resMap.put(r, resId);
		return resId;
	}

	/**
	 * Resolves a resource reference written as <code>R</code>.type.name
	 * 
	 * @param context
	 * @param resStr
	 *            R.xxx.xxx
	 * @return the resource id, or 0 if it cannot be resolved
	 */
	public static int getResourceId(Context context, String resStr) {
		int resid = 0;
		if (context != null && resStr != null) {
			String[] s = resStr.split("\\.");
			// Anything other than exactly three dot-separated parts starting with "R" returns 0.
			if (s.length == 3 && "R".equals(s[0])) {
				resid = getResourceId(context, s[1], s[2]);
			}
		}
		return resid;
	}

	public static int getLayout(Context context, String name) {
		return getResourceId(context, LAYOUT, name);
	}

	public static int getID(Context context, String name) {
		return getResourceId(context, ID, name);
	}
}
