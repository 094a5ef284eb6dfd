/*
 * Reads and writes typed extras on an Android Intent by key. Each getter returns the caller's
 * default when the intent, the key, the extras bundle or the stored value is null. The boolean,
 * int and double getters first cast the stored object to the wanted boxed type. On a
 * ClassCastException they reparse the value's string form instead, so a String extra "42" still
 * reads as the int 42. The setters do nothing when the intent or key is null.
 */
package com.wellebex.hybrid.utils;

import android.content.Intent;
import android.os.Bundle;

public class IntentUtil {
	// Intent [get set] [boolean integer string double]Property
	public static boolean getBooleanProperty(Intent intent, String key, boolean defaultValue) {
		boolean value = defaultValue;
		if (intent != null && key != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				Boolean obj = null;
				try{
					// A null value casts without error, so a missing key leaves obj null and the
					// default stands.
					obj = (Boolean) bundle.get(key);
				} catch (ClassCastException e) {
					// Only the exact text "true" gives true; a stored value of another type, such
					// as the String "yes" or the Integer 1, gives false.
					if("true".equals(bundle.get(key).toString()))
						obj=true;
					else
						obj=false;
				}
				if(obj != null)value = obj.booleanValue();
			}
		}
		return value;
	}

	public static int getIntegerProperty(Intent intent, String key, int defaultValue) {
		int value = defaultValue;
		if (intent != null && key != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				Integer obj = null;
				try{
					obj = (Integer) bundle.get(key);
				} catch (ClassCastException e) {
					obj=Integer.parseInt(bundle.get(key).toString());
				}
				if(obj != null)value = obj.intValue();
			}
		}
		return value;
	}

	public static String getStringProperty(Intent intent, String key, String defaultValue) {
		String value = defaultValue;
		if (intent != null && key != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				String s = bundle.getString(key);
				if(s != null)value = s;
			}
		}
		return value;
	}

	public static double getDoubleProperty(Intent intent, String key, double defaultValue) {
		double value = defaultValue;
		if (intent != null && key != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				Double obj=null;
				try{
					obj = (Double) bundle.get(key);
				} catch (ClassCastException e) {
					obj=Double.parseDouble(bundle.get(key).toString());
				}
				if(obj != null)value = obj.doubleValue();
			}
		}
		return value;
	}

	public static void setBooleanProperty(Intent intent, String key, boolean value) {
		if (intent != null && key != null) {
			intent.putExtra(key, value);
		}
	}

	public static void setIntegerProperty(Intent intent, String key, int value) {
		if (intent != null && key != null) {
			intent.putExtra(key, value);
		}
	}

	public static void setStringProperty(Intent intent, String key, String value) {
		if (intent != null && key != null) {
			intent.putExtra(key, value);
		}
	}

	public static void setDoubleProperty(Intent intent, String key, double value) {
		if (intent != null && key != null) {
			intent.putExtra(key, value);
		}
	}
}
