/*
 * Empty activity that adds nothing to the platform Activity.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.app.Activity;

public class SalesDepartmentMapActivity extends Activity {
}
