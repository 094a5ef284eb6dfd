/*
 * Reflection helpers that build objects from class names and call methods named by a dotted path.
 * Reflective failures such as a missing class, method or constructor are logged through Logger and
 * yield null.
 */
package com.jalvirex.adf.tools;

import com.jalvirex.adf.log.Logger;

import java.lang.reflect.InvocationTargetException;

public final class ObjectFactory {
	public static Object invoke$(String objStr, Object... parameter) {
		Object obj = null;
		Object result = null;
		// The path is split at its last dot, so "a.b.Task.run" gives class a.b.Task and method
		// run; the path must contain a dot. A fresh instance is made through the no-argument
		// constructor on every call.
		int int_method = objStr.lastIndexOf(".");
		String str_class = objStr.substring(0, int_method);
		String str_method = objStr.substring(int_method + 1);
		obj = ObjectFactory.getInstance(str_class);
		if (obj == null) {
			return null;
		}
		try {
			if (parameter == null || parameter.length <= 0) {
				result = obj.getClass().getMethod(str_method).invoke(obj);
			} else {
				// Arguments reach only a public method declared with one Object[] (or Object...)
				// parameter; the cast passes the whole array as that single argument instead of
				// spreading it across invoke's varargs.
				result = obj.getClass().getMethod(str_method, Object[].class)
						.invoke(obj, (Object) parameter);
			}
		} catch (SecurityException e) {
			Logger.info(ObjectFactory.class, "@", e);
		} catch (NoSuchMethodException e) {
			Logger.info(ObjectFactory.class, "@", e);
		} catch (IllegalArgumentException e) {
			Logger.info(ObjectFactory.class, "@", e);
		} catch (IllegalAccessException e) {
			Logger.info(ObjectFactory.class, "@", e);
		} catch (InvocationTargetException e) {
			Logger.info(ObjectFactory.class, "@", e);
		}
		return result;
	}

	public static Object getInstance(String strClass) {
		Object obj = null;
		try {
			obj = Class.forName(strClass).newInstance();
		} catch (InstantiationException e) {
			Logger.info(ObjectFactory.class, "@", e);
		} catch (IllegalAccessException e) {
			Logger.info(ObjectFactory.class, "@", e);
		} catch (ClassNotFoundException e) {
			Logger.info(ObjectFactory.class, "@", e);
		}
		return obj;
	}

	public static Object getInstance(String strClass, Object... parameter) {
		Object obj = null;
		// getConstructor matches exact runtime classes, so an Integer argument needs a constructor
		// taking Integer, not int or Number; elements of parameter must not be null.
		Class<?>[] clazzs = new Class[parameter.length];
		for (int i = 0; i < clazzs.length; i++) {
			clazzs[i] = parameter[i].getClass();
		}
		try {
			obj = Class.forName(strClass).getConstructor(clazzs).newInstance(
					parameter);
		} catch (ClassNotFoundException e) {
			obj = null;
			Logger.info(ObjectFactory.class, "@", e);
		} catch (SecurityException e) {
			obj = null;
			Logger.info(ObjectFactory.class, "@", e);
		} catch (NoSuchMethodException e) {
			obj = null;
			Logger.info(ObjectFactory.class, "@", e);
		} catch (IllegalArgumentException e) {
			obj = null;
			Logger.info(ObjectFactory.class, "@", e);
		} catch (InstantiationException e) {
			obj = null;
			Logger.info(ObjectFactory.class, "@", e);
		} catch (IllegalAccessException e) {
			obj = null;
			Logger.info(ObjectFactory.class, "@", e);
		} catch (InvocationTargetException e) {
			obj = null;
			Logger.info(ObjectFactory.class, "@", e);
		}
		return obj;
	}
}
