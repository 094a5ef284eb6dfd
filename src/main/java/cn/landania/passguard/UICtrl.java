/*
 * Loads keyboard images by file name, first from the app's assets and then from the class path
 * root, and decodes each into a Bitmap cached in a map so later calls return the same object. One
 * shared instance is created on the first getInstance call.
 */
package cn.landania.passguard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Images of the password keyboard, read by file name from the app's assets (or, failing that, from
 * the class path) and kept once read.
 */
public class UICtrl {

	private static UICtrl instance;

	private final Context context;
	private final Map<String, Bitmap> images = new HashMap<String, Bitmap>();

	/**
	 * Keeps the application context when there is one, so the long-lived singleton does not hold
	 * on to an activity.
	 */
	private UICtrl(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized UICtrl getInstance(Context context) {
		if (instance == null) {
			instance = new UICtrl(context);
		}
		return instance;
	}

	/** The image of that file name, or null when there is none. */
	public synchronized Bitmap GetImage(String name) {
		Bitmap bitmap = images.get(name);
		if (bitmap != null) {
			return bitmap;
		}
		InputStream in = null;
		try {
			try {
				in = context.getAssets().open(name);
			} catch (IOException e) {
				in = UICtrl.class.getResourceAsStream("/" + name);
			}
			if (in != null) {
				bitmap = BitmapFactory.decodeStream(in);
			}
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Only successful decodes are cached, so a missing or undecodable name is looked up again
		// on every call.
		if (bitmap != null) {
			images.put(name, bitmap);
		}
		return bitmap;
	}
}
