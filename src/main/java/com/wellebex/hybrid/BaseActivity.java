package com.wellebex.hybrid;

import android.app.Activity;

/**
 * Activity base of the hybrid layer and of the app's screens (HybridActivity, AbstractActivity,
 * HsMainActivity, GuideActivity); the screens take everything they use from android.app.Activity.
 */
public class BaseActivity extends Activity {
}
