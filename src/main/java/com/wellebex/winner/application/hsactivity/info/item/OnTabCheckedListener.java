/*
 * Callback through which a tab bar reports the radio group and the checked id.
 */
package com.wellebex.winner.application.hsactivity.info.item;

import android.widget.RadioGroup;

public interface OnTabCheckedListener {
	public void onTabChecked(RadioGroup group, int checkedId);

}
