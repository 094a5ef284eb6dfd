/*
 * Base activity that forwards each onPause and onResume to the CountlyManager singleton, driving
 * its session timing and its AppOpen/AppClose records.
 */
package com.dorvalia.countly;

import android.app.Activity;

public class CountlyBaseActivity extends Activity {
	private CountlyManager countly = CountlyManager.getInstance();
	private boolean thisIsBackground = true;

	@Override
	protected void onPause() {
		super.onPause();
		countly.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		countly.onResume(this);
	}
}
